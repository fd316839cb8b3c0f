/*
 * Receives the season list for the series detail screen and fills its episode list and season
 * spinner from it. On any outcome the progress bar is hidden. On success the seasons are appended
 * to activity.seasons and the first season's episodes are shown through a new SeasonAdapter. When
 * there are several seasons, picking one in the spinner swaps in an adapter for that season. Each
 * episode's play and download handlers first replace activity.interstitialAd with a freshly
 * loading ad and pass the episode to the next screen through ContentHolder.
 */
package app.series

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.CacheFlag
import com.facebook.ads.InterstitialAd
import com.dalbeno.dan.R
import com.dalbeno.dan.activity.PlayActivity
import com.dalbeno.dan.activity.SeriesDetailActivity
import com.dalbeno.dan.network.model.Episode
import com.dalbeno.dan.network.model.SeasonResponseItem
import app.ViewIds
import app.storage.prefs.ContentHolder
import app.ui.adapter.SeasonAdapter
import app.ui.adapter.SeasonSpinnerAdapter
import app.ui.dialog.DialogBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.EnumSet

class SeasonsSubscriber(private val activity: SeriesDetailActivity) : Callback<List<SeasonResponseItem>> {

    /**
     * Failure only hides the progress bar; the episode list and spinner stay as they were.
     */
    override fun onFailure(call: Call<List<SeasonResponseItem>>, t: Throwable) {
        activity.findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.GONE
    }

    override fun onResponse(call: Call<List<SeasonResponseItem>>, response: Response<List<SeasonResponseItem>>) {
        activity.findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.GONE
        if (response.isSuccessful) {
            // A successful response must carry a body, since body()!! throws on null; seasons is
            // then cast to ArrayList for the spinner adapter.
            val seasons = response.body()!!
            // If activity.seasons is null nothing is added, and no episodes are listed.
            activity.seasons?.addAll(seasons)
            // Notifies whatever adapter was set before; the list gets the new SeasonAdapter
            // created below.
            activity.seasonAdapter?.notifyDataSetChanged()
            val spinnerAdapter = SeasonSpinnerAdapter(activity.applicationContext, seasons as ArrayList<SeasonResponseItem>)
            // The first season's episodes are shown initially
            val eps = (activity.seasons?.firstOrNull()?.episodes ?: ArrayList<Episode>()) as ArrayList<Episode>
            // SeasonAdapter takes two handlers: the first plays the tapped episode, the second
            // asks to download it.
            activity.seasonAdapter = SeasonAdapter(eps, { holder: SeasonAdapter.EpisodeViewHolder, position: Int ->
                activity.interstitialAd?.destroy()
                activity.interstitialAd = InterstitialAd(activity, "YOUR_PLACEMENT_ID")
                activity.interstitialAd?.setAdListener(activity)
                activity.interstitialAd?.loadAd(EnumSet.of(CacheFlag.VIDEO))
                ContentHolder.videoUrl = holder.videoUrl
                ContentHolder.title = holder.title.text.toString()
                // PlayActivity gets the episode only through the ContentHolder.videoUrl and title
                // set just above.
                activity.startActivity(Intent(activity, PlayActivity::class.java))
            }) { holder: SeasonAdapter.EpisodeViewHolder, position: Int ->
                activity.interstitialAd?.destroy()
                activity.interstitialAd = InterstitialAd(activity, "YOUR_PLACEMENT_ID")
                activity.interstitialAd?.setAdListener(activity)
                activity.interstitialAd?.loadAd(EnumSet.of(CacheFlag.VIDEO))
                ContentHolder.videoUrl = holder.videoUrl
                ContentHolder.title = holder.title.text.toString()
                // The second handler stores the same episode fields but asks for download
                // confirmation instead of playing.
                DialogBuilder().showDialog(R.layout.custom_dialog_download,activity, "Are You Sure?", "Download(+ MB)", EpisodeTitleAction(activity, holder),
                    {
                    })
            }
            activity.findViewById<Spinner>(ViewIds.spSeason)?.adapter = spinnerAdapter
            // The layout manager is set once here; season changes below replace only the adapter.
            activity.findViewById<RecyclerView>(ViewIds.rvSeries).layoutManager = LinearLayoutManager(activity)
            activity.findViewById<RecyclerView>(ViewIds.rvSeries).adapter = activity.seasonAdapter
            // With one season there is nothing to switch to, so no selection listener is attached;
            // with zero seasons and an empty activity.seasons, the episode list is empty.
            if (seasons.size > 1) {
                activity.findViewById<Spinner>(ViewIds.spSeason).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        // position indexes activity.seasons, so it lines up with the spinner's
                        // entries, built from this response, when activity.seasons held nothing
                        // before.
                        val eps = activity.seasons!![position].episodes as ArrayList<Episode>
                        activity.seasonAdapter = SeasonAdapter(eps, { holder: SeasonAdapter.EpisodeViewHolder, position: Int ->
                            run {
                                activity.interstitialAd?.destroy()
                                activity.interstitialAd = InterstitialAd(activity, "YOUR_PLACEMENT_ID")
                                activity.interstitialAd?.setAdListener(activity)
                                activity.interstitialAd?.loadAd(EnumSet.of(CacheFlag.VIDEO))
                                ContentHolder.videoUrl = holder.videoUrl
                                ContentHolder.title = holder.title.text.toString()
                                activity.startActivity(Intent(activity, PlayActivity::class.java))
                            }
                        }) { holder: SeasonAdapter.EpisodeViewHolder, position: Int ->
                            activity.interstitialAd?.destroy()
                            activity.interstitialAd = InterstitialAd(activity, "YOUR_PLACEMENT_ID")
                            activity.interstitialAd?.setAdListener(activity)
                            activity.interstitialAd?.loadAd(EnumSet.of(CacheFlag.VIDEO))
                            ContentHolder.videoUrl = holder.videoUrl
                            ContentHolder.title = holder.title.text.toString()
                            // Same as the first-season download handler except that
                            // TitleClickAction is passed instead of EpisodeTitleAction.
                            DialogBuilder().showDialog(R.layout.custom_dialog_download,activity, "Are You Sure?", "Download(+ MB)", TitleClickAction(activity, holder)
                                ,
                                { })
                        }
                        // Every selection builds a new adapter, so activity.seasonAdapter always
                        // refers to the list on screen.
                        activity.findViewById<RecyclerView>(ViewIds.rvSeries).adapter = activity.seasonAdapter
                    }

                    // Clearing the selection leaves the current season's episodes on screen.
                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
            }
        }
    }
}
