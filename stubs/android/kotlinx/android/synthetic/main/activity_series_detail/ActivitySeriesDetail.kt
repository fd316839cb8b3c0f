// Stand-in for the retired kotlin-android-extensions synthetic view properties of activity_series_detail.
package kotlinx.android.synthetic.main.activity_series_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.dalbeno.dan.R

/**
 * Re-found on each access, throwing if missing; the plugin cached views, returning null.
 */
val Activity.tvTitle: TextView get() = findViewById<TextView>(R.id.tvTitle)!!
val Activity.ivPoster: ImageView get() = findViewById<ImageView>(R.id.ivPoster)!!
val Activity.ivPosterSmall: ImageView get() = findViewById<ImageView>(R.id.ivPosterSmall)!!
val Activity.tvEpisodes: TextView get() = findViewById<TextView>(R.id.tvEpisodes)!!
val Activity.tvDesc: TextView get() = findViewById<TextView>(R.id.tvDesc)!!
val Activity.progressBar: ProgressBar get() = findViewById<ProgressBar>(R.id.progressBar)!!
val Activity.ivBack: ImageView get() = findViewById<ImageView>(R.id.ivBack)!!
