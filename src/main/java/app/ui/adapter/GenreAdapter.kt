/*
 * Shows one row per genre: the title, a horizontal inner list of its posters and a "more" button.
 * Each bind gives the row a new horizontal layout manager and, when posters exist, a new
 * MovieListAdapter. Tapping a poster copies that poster holder's fields into the shared
 * ContentHolder object and only then starts MovieDetailActivity, so the values are already set
 * when the activity starts. The "more" tap goes to the caller's onMoreClick with the row holder
 * and its position.
 */
package app.ui.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ViewIds
import app.storage.prefs.ContentHolder

import com.dalbeno.dan.R
import com.dalbeno.dan.activity.MovieDetailActivity
import com.dalbeno.dan.network.model.Genre
import com.dalbeno.dan.network.model.Poster

class GenreAdapter(
    activity: Activity,
    var genres: ArrayList<Genre>,
    private val onMoreClick: (item: GenreViewHolder, position: Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val allGenres = ArrayList<Genre>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        GenreViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.movie_main_page_item,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates GenreViewHolder, so this cast holds for every row.
        val genreHolder = holder as GenreViewHolder
        val genre = genres[position]
        genreHolder.genreTitle = genre.title
        genreHolder.titleView.text = genre.title
        val context = holder.itemView.context
        val customLayoutManager =
            LinearLayoutManager(context).apply { orientation = RecyclerView.HORIZONTAL }
        // A recycled row may have held another genre, so each bind replaces both the layout
        // manager and the inner adapter.
        genreHolder.rvSubItems.layoutManager = customLayoutManager
        // If posters is null, the row's inner list is emptied.
        if (genre.posters != null) {
            genreHolder.rvSubItems.adapter = MovieListAdapter(genre.posters as ArrayList<Poster>){
                    // Title and rating are read back from the text shown in the poster's views;
                    // the other fields come straight from the holder.
                    vh, _ -> ContentHolder.title = vh.titleView.text.toString(); ContentHolder.description = vh.description
                ContentHolder.genres = vh.genres
                ContentHolder.subtitle = vh.subtitle
                ContentHolder.videoUrl = vh.url
                ContentHolder.imageUrl = vh.imageUrl
                ContentHolder.type = vh.type
                ContentHolder.rating = vh.ratingView.text.toString()
                ContentHolder.duration = vh.duration
                context.startActivity(Intent(context, MovieDetailActivity::class.java))
            }
        } else {
            genreHolder.rvSubItems.adapter = null
        }

        // The position is captured at bind time, so after the genres list changes the callback
        // gets whatever position was bound last.
        genreHolder.moreButton.setOnClickListener { onMoreClick(genreHolder, position) }
    }

    override fun getItemCount(): Int {
        return genres.size
    }

    class GenreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(ViewIds.tvMainText)
        val rvSubItems: RecyclerView = view.findViewById(ViewIds.rvSubItem)
        val moreButton: TextView = view.findViewById(ViewIds.tvMore)
        var genreTitle: String= ""
    }
}
