/*
 * Shows a series' details from ContentHolder, places a banner ad and requests its seasons
 * asynchronously, handing the response to SeasonsSubscriber along with this activity.
 * startDownload is a static entry point that saves the video through DownloadManager. The file
 * name is built from the shown title and a series number. downloadReceiver matches completion
 * broadcasts against the stored downloadId, and onDestroy unregisters the receiver and releases
 * the ads.
 */
package com.dalbeno.dan.activity

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.dalbeno.dan.R
import app.series.SeasonsSubscriber
import app.network.api.ApiService
import app.network.api.ApiClient
import com.dalbeno.dan.network.model.SeasonResponseItem
import app.ui.adapter.SeasonAdapter
import app.storage.prefs.ContentHolder
import kotlinx.android.synthetic.main.activity_series_detail.*
import java.io.File

class SeriesDetailActivity : AppCompatActivity(), InterstitialAdListener {
    private var downloadId: Long = 0
    private var adView: AdView? = null
    private var adContainer: RelativeLayout? = null
    var interstitialAd: InterstitialAd? = null
    var seasons: ArrayList<SeasonResponseItem>? = null
    var seasonAdapter: SeasonAdapter? = null
    /**
     * Built once per activity instance from the shared ApiClient.
     */
    private val apiService = ApiClient.instance.createService(ApiService::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_series_detail)
        // Only asks for access here; startDownload checks the permission again.
        requestStoragePermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

        tvTitle.text = ContentHolder.title
        app.util.ImageLoader.load(ivPoster, ContentHolder.cover)
        app.util.ImageLoader.load(ivPosterSmall, ContentHolder.imageUrl)
        tvEpisodes.text = ContentHolder.director
        adContainer = findViewById(R.id.bannerAdContainer)
        tvDesc.text = ContentHolder.description
        seasons = ArrayList()
        seasons?.clear()
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE)
        // fetchSeasons is keyed by ContentHolder.number, and enqueue returns at once, so results
        // arrive later in SeasonsSubscriber.
        apiService.fetchSeasons(ContentHolder.number)
            .enqueue(SeasonsSubscriber(this))
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        if (adView != null) adView!!.destroy()

        adView = null
        adView = AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50)
        adContainer?.addView(adView)
        adView!!.loadAd()
    }

    /**
     * Returns true if the permission is already granted. Otherwise it asks the system with request
     * code 1 and returns false without waiting for the answer.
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
         * JvmStatic exposes this as a static method to Java callers. The receiver is registered on
         * every call, before the permission check. The download itself runs only when storage
         * permission is already held. Any failure, including a rejected name, shows a "Download
         * Failed" toast.
         */
        @JvmStatic
        fun startDownload(target: SeriesDetailActivity, seriesNumber: String) {
            target.registerReceiver(
                target.downloadReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
            if (target.requestStoragePermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                try {
                    val directory =
                        (Environment.getExternalStorageDirectory()
                            .toString() + File.separator).plus("MMovies" + File.separator)
                    if (!File(directory).exists()) {
                        File(directory).mkdir()
                    }
                    // Reads the title from the on-screen view, which onCreate fills from
                    // ContentHolder.title.
                    val title = target.findViewById<TextView>(R.id.tvTitle).text.toString()
                    // A title of "Show" with seriesNumber "2" gives MMovies-Show2.mp4.
                    val dest = destinationFile(directory, "MMovies-" + title + seriesNumber + ".mp4")
                    // The URL comes from ContentHolder; seriesNumber only shapes the file name.
                    val uri = Uri.parse(ContentHolder.videoUrl)
                    val request = DownloadManager.Request(uri)
                    request.setDestinationUri(Uri.fromFile(dest))
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    val downloadManager = target.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    // Kept so downloadReceiver can pick out this download's completion broadcast.
                    target.downloadId = downloadManager.enqueue(request)
                    Toast.makeText(target, "Download Started", Toast.LENGTH_LONG).show()

                } catch (e: Exception) {
                    Toast.makeText(target, "Download Failed: ".plus(e), Toast.LENGTH_LONG).show()
                }

        }

        /**
         * A name whose canonical path leaves the directory, for example from a title of
         * "/../../x", throws IllegalArgumentException. The trailing separator keeps a sibling
         * folder such as MMoviesX from matching the prefix.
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
            // Broadcasts for other downloads are ignored.
            if (this@SeriesDetailActivity.downloadId == downloadId) {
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
     * Shows the interstitial once it has loaded, skipping it when the field is null or the ad is
     * not ready.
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
        // Unregistering throws if startDownload never registered the receiver; the catch absorbs
        // that.
        try {
            unregisterReceiver(downloadReceiver)
        }
        catch (ignore: Exception){}
        interstitialAd
            ?.destroy()
        interstitialAd = null
        adView?.destroy()
        super.onDestroy()
    }
}
