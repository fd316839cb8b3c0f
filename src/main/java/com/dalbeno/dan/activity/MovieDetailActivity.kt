/*
 * Shows one movie's details from the values held in ContentHolder, places a rectangle ad, and lets
 * the user play or download the video. Tapping download refreshes the size from the video URL,
 * then asks for confirmation through a dialog whose confirm action calls startDownload.
 * startDownload queues the file with the system DownloadManager and keeps its id in downloadId,
 * which downloadReceiver compares against completion broadcasts. onDestroy releases both ads and
 * the receiver.
 */
package com.dalbeno.dan.activity

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.CacheFlag
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.dalbeno.dan.R
import com.dalbeno.dan.network.model.GenreX
import app.ui.dialog.DialogBuilder
import app.storage.prefs.ContentHolder
import kotlinx.android.synthetic.main.activity_movie_detail.*
import java.io.File
import java.net.URL
import java.util.EnumSet

class MovieDetailActivity : AppCompatActivity(), InterstitialAdListener {
    private var downloadId: Long = 0
    private var adView: AdView? = null
    private var adContainer: RelativeLayout? = null
    /**
     * Public so ClickHandler can replace and load it; this activity is its listener, so a loaded
     * ad reaches onAdLoaded.
     */
    var interstitialAd: InterstitialAd? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movie_detail)
        // Only asks for access here; startDownload checks the permission again.
        requestStoragePermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ContentHolder.title

        tvTitle.text = ContentHolder.title
        app.util.ImageLoader.load(ivPoster, ContentHolder.imageUrl)
        app.util.ImageLoader.load(ivPosterSmall, ContentHolder.imageUrl)
        tvDesc.text = ContentHolder.description
        try {
            // A value that is not an ArrayList becomes null and reaches the throw below, and an
            // empty list fails at index 0. Both end in the silent catch, leaving spSeason with its
            // layout text.
            val genres = ContentHolder.genres as? ArrayList<GenreX>
            Log.e("cat", genres.toString())
            if (genres == null) {
                throw NullPointerException()
            } else {
                for (genre in genres) {
                    Log.e("cat", genre.title)
                }
                spSeason.text = genres[0].title
            }
        } catch (ignored: Exception) {
        }
        val textToDivide = ContentHolder.description
        // Split the description over two text views when it is long enough
        if (textToDivide.length > 100) {
            // For a 250-character description, tvDesc gets characters 0 to 99 and tvDesc2 the
            // remaining 150; at 100 or fewer, tvDesc keeps the full text set above.
            tvDesc.text = textToDivide.substring(0, 100)
            tvDesc2.text = textToDivide.substring(100)
        }
        tvSizeAndTime.text = ContentHolder.sizeMb.toString() + "MB | " + ContentHolder.duration
        ivBack.setOnClickListener(ClickHandler(0, this))
        // A view holds one click listener, so this one is replaced by the listener set just below.
        ivDownload.setOnClickListener(SnackbarClickListener)
        ivPlay.setOnClickListener(ClickHandler(1, this))

        ivDownload?.setOnClickListener {
            interstitialAd?.destroy()
            interstitialAd = InterstitialAd(
                this,
                "YOUR_INTERSTITIAL_PLACEMENT_ID"
            )
            interstitialAd?.setAdListener(this)
            // Load a new ad
            interstitialAd?.loadAd(EnumSet.of(CacheFlag.VIDEO))
            try {
                val url = URL(ContentHolder.videoUrl)
                val connection = url.openConnection()
                val contentLength = connection.contentLength
                // A missing length gives -1, which yields 0 MB; 734003200 bytes gives 734.
                ContentHolder.sizeMb = contentLength / 1000000L
                tvSizeAndTime.text = ContentHolder.sizeMb.toString() + "MB | " + ContentHolder.duration
                connection.getInputStream().close()

            } catch (e: Exception) {
                // The return leaves the lambda only after finally runs, so the dialog still
                // appears with the size stored before.
                return@setOnClickListener
            } finally {
                // Confirming runs startDownload with this activity; cancelling runs
                // DialogCancelAction, which does nothing.
                DialogBuilder().showDialog(
                    R.layout.custom_dialog_download,
                    this@MovieDetailActivity,
                    "Are You Sure?",
                    "Download(".plus(
                        ContentHolder.sizeMb
                    ).plus("+ MB)"),
                    { MovieDetailActivity.startDownload(this) },
                    DialogCancelAction
                )
            }
        }

        adContainer = findViewById(R.id.rectangleAdContainer)
        if (adView != null) adView!!.destroy()
        adView = null
        adView = AdView(this, "YOUR_RECTANGLE_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250)
        adContainer?.addView(adView)
        adView?.loadAd()
    }

    // Listen for results.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> { // Request for storage permission.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
            }
        }
    }

    /**
     * Returns true when the permission is already held. Otherwise it starts the system request
     * with code 1 and returns false without waiting for the answer.
     */
    fun requestStoragePermission(permission: String): Boolean {
        // Check if the permission is granted
        if (ContextCompat.checkSelfPermission(
                this,
                permission
            ) == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), 1)
            // If the permission is not been granted then returning false.
            return false
        }
        return true
    }


    companion object {
        /**
         * Called from the dialog's confirm action. The completion receiver is registered only when
         * storage permission is already held, but the download is queued either way. Any
         * exception, including a rejected file name, ends in a "Download Failed" toast.
         */
        fun startDownload(target: MovieDetailActivity) {
            if (target.requestStoragePermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                target.registerReceiver(
                    target.downloadReceiver,
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                )

            try {
                // This is the external storage root followed by MMovies and a trailing separator;
                // mkdir creates just that one folder level.
                val directory =
                    (Environment.getExternalStorageDirectory()
                        .toString() + File.separator).plus("MMovies" + File.separator)
                if (!File(directory).exists()) {
                    File(directory).mkdir()
                }

                val dest = destinationFile(directory, "MMovies-" + ContentHolder.title + ".mp4")
                val uri = Uri.parse(ContentHolder.videoUrl)
                val request = DownloadManager.Request(uri)
                request.setDestinationUri(Uri.fromFile(dest))
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                val downloadManager = target.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // Stored so downloadReceiver can tell this download's completion broadcast from
                // others.
                target.downloadId = downloadManager.enqueue(request)
                Toast.makeText(target, "Download Started", Toast.LENGTH_LONG).show()

            } catch (e: Exception) {
                Toast.makeText(target, "Download Failed: ".plus(e), Toast.LENGTH_LONG).show()
            }

        }

        /**
         * Rejects names that resolve outside the directory. A title of "/../../x" makes the
         * canonical path leave the base prefix and throws IllegalArgumentException. The trailing
         * separator on base keeps a sibling folder such as MMoviesX from passing the prefix test.
         */
        private fun destinationFile(directory: String, name: String): File {
            val file = File(directory, name)
            val base = File(directory).canonicalPath + File.separator
            if (!file.canonicalPath.startsWith(base)) {
                throw IllegalArgumentException("Invalid file name: $name")
            }
            return file
        }
    }

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // -1 is returned when the broadcast carries no id.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (this@MovieDetailActivity.downloadId == downloadId) {
                Toast.makeText(applicationContext, "Download Completed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onAdClicked(ad: Ad?) {
    }

    override fun onInterstitialDismissed(ad: Ad?) {
    }

    override fun onError(ad: Ad?, adError: AdError?) {
    }

    /**
     * Shows the interstitial as soon as it has loaded; the checks skip showing when the field was
     * cleared or the ad is not ready.
     */
    override fun onAdLoaded(ad: Ad?) {
        if (interstitialAd != null) {
            if (interstitialAd!!.isAdLoaded()) {
                // Show the ad
                interstitialAd?.show()
            }
        }
    }

    override fun onLoggingImpression(ad: Ad?) {
    }

    override fun onInterstitialDisplayed(ad: Ad?) {
    }

    public override fun onDestroy() {
        interstitialAd
            ?.destroy()
        interstitialAd = null
        adView?.destroy()
        super.onDestroy()
        // unregisterReceiver throws when the receiver was never registered, for example when
        // permission was missing at download time; the catch absorbs that.
        try { unregisterReceiver(downloadReceiver)
        } catch (ignore: Exception) {
        }
    }
}
