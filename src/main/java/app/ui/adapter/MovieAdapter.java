package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbeno.dan.R;
import com.dalbeno.dan.network.model.PosterC;
import com.dalbeno.dan.network.model.SourceC;

import app.ViewIds;

import java.util.ArrayList;

import n.i;
import n.m.b.p_2;
import n.m.c.g_2;

/**
 * Shows posters in a numbered list; the list is held by reference, so changes to it appear only
 * after the adapter is notified.
 */
public final class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public ArrayList<PosterC> posters;
   public final p_2<MovieViewHolder, Integer, i> onItemClick;

   public MovieAdapter(ArrayList<PosterC> l, p_2<? super MovieViewHolder, ? super Integer, i> onclick) {
      if (l == null) {
         g_2.a("l");
         throw null;
      } else if (onclick == null) {
         g_2.a("onclick");
         throw null;
      } else {
         this.posters = l;
         this.onItemClick = (p_2<MovieViewHolder, Integer, i>) onclick;
      }
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder == null) {
         g_2.a("holder");
         throw null;
      } else {
         MovieViewHolder movieHolder = (MovieViewHolder) holder;
         // position must be within posters; get throws otherwise.
         Object item = this.posters.get(position);
         g_2.a(item, "l[position]");
         PosterC poster = (PosterC) item;
         TextView textView = movieHolder.titleView;
         g_2.a(textView, "title");
         textView.setText(poster.getTitle());
         ImageView image = movieHolder.imageView;
         g_2.a(image, "image");
         g.d.a.b.c.d.a.a(image, poster.getImage());
         textView = movieHolder.ratingView;
         g_2.a(textView, "rating");
         textView.setText(String.valueOf(poster.getRating()));
         textView = movieHolder.classificationView;
         g_2.a(textView, "director");
         textView.setText(poster.getClassification());
         // With no sources, url keeps whatever this holder held before, "" when fresh.
         if (!poster.getSources().isEmpty()) {
            movieHolder.url = ((SourceC) poster.getSources().get(0)).getUrl();
         }

         movieHolder.imageUrl = poster.getImage();
         movieHolder.description = poster.getDescription();
         movieHolder.classification = poster.getClassification();
         movieHolder.duration = poster.getDuration();
         // 1-based number, zero-padded below 10
         Object number;
         if (position >= 0 && 9 > position) {
            StringBuilder builder = new StringBuilder();
            builder.append("0");
            builder.append(position + 1);
            number = builder.toString();
         } else {
            number = position + 1;
         }

         textView = movieHolder.numberView;
         g_2.a(textView, "no");
         textView.setText(number.toString());
         // Captures the position from bind time; the holder is rebound when its item moves.
         movieHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               onItemClick.a(movieHolder, position);
            }
         });
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (parent == null) {
         g_2.a("parent");
         throw null;
      } else {
         View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.category_movie_item, parent, false);
         g_2.a(view, "view");
         return new MovieViewHolder(view);
      }
   }

   @Override
   public int getItemCount() {
      return this.posters.size();
   }

   /**
    * Cached views and row data for one poster row; the String fields start as "" so they are never
    * null before bind.
    */
   public static final class MovieViewHolder extends RecyclerView.ViewHolder {
      public Object classification;
      public final TextView classificationView;
      public String description;
      public String duration;
      public String extraText;
      public final ImageView imageView;
      public String imageUrl;
      public final TextView numberView;
      public final TextView ratingView;
      public final TextView titleView;
      public String url;

      public MovieViewHolder(View v) {
         super(v);
         if (v == null) {
            g_2.a("v");
            throw null;
         } else {
            this.titleView = v.findViewById(ViewIds.tvTitle);
            this.imageView = v.findViewById(ViewIds.imageView);
            RatingBar ratingBar = v.findViewById(ViewIds.ratingBar);
            this.ratingView = v.findViewById(ViewIds.tvRating);
            this.classificationView = v.findViewById(ViewIds.tvEpisode);
            this.numberView = v.findViewById(ViewIds.tvNo);
            this.url = "";
            this.imageUrl = "";
            this.description = "";
            this.extraText = "";
            this.duration = "";
         }
      }
   }
}
