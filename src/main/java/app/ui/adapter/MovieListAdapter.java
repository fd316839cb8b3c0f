/*
 * Binds a list of Poster items into RecyclerView rows inflated from movie_item, showing title,
 * image and rating. Each bind copies the poster's first source URL, image URL, description,
 * genres, duration and type into the holder. It also attaches a MovieClickListener carrying the
 * holder and position, so onItemClick reads everything from the holder. Because the adapter
 * extends the raw RecyclerView.Adapter type, holders arrive as RecyclerView.ViewHolder and are
 * cast to MovieViewHolder.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbeno.dan.R;
import com.dalbeno.dan.network.model.Poster;

import app.ViewIds;
import app.util.ImageLoader;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MovieListAdapter extends RecyclerView.Adapter {
   public ArrayList<Poster> movies;
   /**
    * Public because MovieClickListener invokes it from outside this class.
    */
   public final Function2<MovieViewHolder, Integer, Unit> onItemClick;

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Casting null succeeds, so a null holder still reaches the check below and throws
      // NullPointerException naming holder.
      MovieViewHolder viewHolder = (MovieViewHolder) holder;
      if (holder == null) {
         Intrinsics.throwJavaNpe("holder");
         throw null;
      } else {
         // position must be below movies.size(), or get throws IndexOutOfBoundsException.
         Poster movie = this.movies.get(position);
         Intrinsics.checkExpressionValueIsNotNull(movie, "movies[position]");
         TextView textView = viewHolder.titleView;
         Intrinsics.checkExpressionValueIsNotNull(textView, "title");
         textView.setText(movie.getTitle());
         ImageView image = viewHolder.imageView;
         Intrinsics.checkExpressionValueIsNotNull(image, "image");
         ImageLoader.load(image, movie.getImage());
         textView = viewHolder.ratingView;
         Intrinsics.checkExpressionValueIsNotNull(textView, "rating");
         textView.setText(String.valueOf(movie.getRating()));
         // url is the first source's; with sources empty it is "", as in a fresh holder.
         if (!movie.getSources().isEmpty()) {
            viewHolder.url = movie.getSources().get(0).getUrl();
         } else {
            viewHolder.url = "";
         }

         // These fields are rewritten on every bind because a recycled holder still carries the
         // previous row's values.
         viewHolder.imageUrl = movie.getImage();
         viewHolder.description = movie.getDescription();
         viewHolder.genres = movie.getGenres();
         viewHolder.duration = movie.getDuration();
         viewHolder.type = movie.getType();
         // Replaces any earlier listener on the reused row and fixes the position at bind time.
         viewHolder.itemView.setOnClickListener(new MovieClickListener(this, viewHolder, position));
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (parent == null) {
         Intrinsics.throwJavaNpe("parent");
         throw null;
      } else {
         // attachToRoot is false because RecyclerView adds the row itself; the parent only
         // supplies layout params.
         View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.movie_item, parent, false);
         Intrinsics.checkExpressionValueIsNotNull(view, "view");
         return new MovieViewHolder(view);
      }
   }

   @Override
   public int getItemCount() {
      return this.movies.size();
   }

   /**
    * Both arguments are required; each null message names its parameter.
    */
   public MovieListAdapter(ArrayList<Poster> movies, Function2<? super MovieViewHolder, ? super Integer, Unit> onItemClick) {
      if (movies == null) {
         Intrinsics.throwJavaNpe("movies");
         throw null;
      } else if (onItemClick == null) {
         Intrinsics.throwJavaNpe("onItemClick");
         throw null;
      } else {
         this.movies = movies;
         // The unchecked cast works because the callback is only invoked with a MovieViewHolder
         // and an Integer.
         this.onItemClick = (Function2<MovieViewHolder, Integer, Unit>) onItemClick;
      }
   }

   /**
    * Uses the ivMovieItem and rating ids from movie_item. genres is an Object that is not
    * initialised here, so it stays null until the first bind, while the String fields start as "".
    */
   public static final class MovieViewHolder extends RecyclerView.ViewHolder {
      public Object genres;
      public final ImageView imageView;
      public String imageUrl;
      public final TextView ratingView;
      public final TextView titleView;
      public String url;
      public String description;
      public String subtitle;
      public String duration;
      public String type;

      public MovieViewHolder(View v) {
         super(v);
         if (v == null) {
            Intrinsics.throwJavaNpe("v");
            throw null;
         } else {
            this.titleView = v.findViewById(ViewIds.tvTitle);
            this.imageView = v.findViewById(ViewIds.ivMovieItem);
            this.ratingView = v.findViewById(ViewIds.rating);
            this.url = "";
            this.imageUrl = "";
            this.description = "";
            this.subtitle = "";
            this.duration = "";
            this.type = "";
         }
      }
   }
}
