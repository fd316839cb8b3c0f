// Stand-in for the retired kotlin-android-extensions synthetic view properties of activity_movie_detail.
package kotlinx.android.synthetic.main.activity_movie_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.dalbeno.dan.R

/**
 * Every access calls findViewById and throws if the view is missing; the plugin cached views and
 * gave null instead.
 */
val Activity.tvTitle: TextView get() = findViewById<TextView>(R.id.tvTitle)!!
val Activity.ivPoster: ImageView get() = findViewById<ImageView>(R.id.ivPoster)!!
val Activity.ivPosterSmall: ImageView get() = findViewById<ImageView>(R.id.ivPosterSmall)!!
val Activity.tvDesc: TextView get() = findViewById<TextView>(R.id.tvDesc)!!
val Activity.tvDesc2: TextView get() = findViewById<TextView>(R.id.tvDesc2)!!
val Activity.spSeason: TextView get() = findViewById<TextView>(R.id.spSeason)!!
val Activity.tvSizeAndTime: TextView get() = findViewById<TextView>(R.id.tvSizeAndTime)!!
val Activity.ivBack: ImageView get() = findViewById<ImageView>(R.id.ivBack)!!
val Activity.ivDownload: ImageView get() = findViewById<ImageView>(R.id.ivDownload)!!
val Activity.ivPlay: ImageView get() = findViewById<ImageView>(R.id.ivPlay)!!
