/*
 * Routes taps on the movie detail screen by an integer action code. Code 0 closes the activity.
 * Code 1 replaces the activity's interstitial ad with a fresh one, starts loading it and opens
 * PlayActivity with a fade transition.
 */
package com.dalbeno.dan.activity

import android.content.Intent
import android.view.View
import com.facebook.ads.CacheFlag
import com.facebook.ads.InterstitialAd
import com.dalbeno.dan.R
import java.util.EnumSet

class ClickHandler(private val action: Int, private val activity: MovieDetailActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.interstitialAd?.destroy()
                // Any earlier ad is destroyed first; once loading finishes, the activity's
                // onAdLoaded shows it.
                activity.interstitialAd = InterstitialAd(
                    activity,
                    "YOUR_INTERSTITIAL_PLACEMENT_ID"
                )
                activity.interstitialAd?.setAdListener(activity)
                // Load a new ad
                activity.interstitialAd?.loadAd(EnumSet.of(CacheFlag.VIDEO))
                activity.startActivity(Intent(activity, PlayActivity::class.java))
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
            else -> throw NullPointerException()
        }
    }
}
