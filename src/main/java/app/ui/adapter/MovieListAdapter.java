package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbeno.dan.R;
import com.dalbeno.dan.network.model.Poster;
import com.dalbeno.dan.network.model.SourceX;

import app.ViewIds;

import java.util.ArrayList;

import n.i;
import n.m.b.p_2;
import n.m.c.g_2;

/**
 * Same pattern as MovieAdapter without numbering; clicks go through MovieClickListener.
 */
public final class MovieListAdapter extends RecyclerView.Adapter {
   public ArrayList<Poster> movies;
   public final p_2<MovieViewHolder, Integer, i> onItemClick;

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      MovieViewHolder viewHolder = (MovieViewHolder) holder;
      if (holder == null) {
         g_2.a("holder");
         throw null;
      } else {
         // position must be within movies; get throws otherwise.
         Object item = this.movies.get(position);
         g_2.a(item, "l[position]");
         Poster movie = (Poster) item;
         TextView textView = viewHolder.titleView;
         g_2.a(textView, "title");
         textView.setText(movie.getTitle());
         ImageView image = viewHolder.imageView;
         g_2.a(image, "image");
         g.d.a.b.c.d.a.a(image, movie.getImage());
         textView = viewHolder.ratingView;
         g_2.a(textView, "rating");
         textView.setText(String.valueOf(movie.getRating()));
         // url is set only when sources is non-empty; otherwise it keeps the holder's earlier
         // value, "" when fresh.
         if (!movie.getSources().isEmpty()) {
            viewHolder.url = ((SourceX) movie.getSources().get(0)).getUrl();
         }

         viewHolder.imageUrl = movie.getImage();
         viewHolder.description = movie.getDescription();
         viewHolder.genres = movie.getGenres();
         viewHolder.duration = movie.getDuration();
         viewHolder.type = movie.getType();
         // The listener keeps the position from this bind; rebinding replaces it.
         viewHolder.itemView.setOnClickListener(new MovieClickListener(this, viewHolder, position));
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (parent == null) {
         g_2.a("parent");
         throw null;
      } else {
         View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.movie_item, parent, false);
         g_2.a(view, "view");
         return new MovieViewHolder(view);
      }
   }

   @Override
   public int getItemCount() {
      return this.movies.size();
   }

   /**
    * Both arguments are required; the null messages use the names "l" and "onclick".
    */
   public MovieListAdapter(ArrayList<Poster> movies, p_2<? super MovieViewHolder, ? super Integer, i> onItemClick) {
      if (movies == null) {
         g_2.a("l");
         throw null;
      } else if (onItemClick == null) {
         g_2.a("onclick");
         throw null;
      } else {
         this.movies = movies;
         this.onItemClick = (p_2<MovieViewHolder, Integer, i>) onItemClick;
      }
   }

   /**
    * View handles plus row data for the click handler; the Strings start as "" and genres starts
    * as null.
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
            g_2.a("v");
            throw null;
         } else {
            this.titleView = v.findViewById(ViewIds.tvTitle);
            this.imageView = v.findViewById(ViewIds.ivMovieItem);
            RatingBar ratingBar = v.findViewById(ViewIds.ratingBar);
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
