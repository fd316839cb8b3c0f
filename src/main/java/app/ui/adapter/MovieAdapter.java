/*
 * Binds a list of PosterC items into RecyclerView rows inflated from category_movie_item. Each row
 * shows a title, image, rating, classification and running number. The row's holder also stores
 * the poster's first source URL, description, duration, year, cover and trailer URL as plain
 * fields. Tapping a row passes that holder and its bind-time position to onItemClick, so the
 * callback reads what it needs from the holder rather than from the list.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbeno.dan.R;
import com.dalbeno.dan.network.model.PosterC;

import app.ViewIds;
import app.util.ImageLoader;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Read by index in onBindViewHolder and sized in getItemCount on each call; after changing it,
    * the RecyclerView only sees the change once one of the adapter's notify methods is called.
    */
   public ArrayList<PosterC> posters;
   public final Function2<MovieViewHolder, Integer, Unit> onItemClick;

   /**
    * Null arguments throw NullPointerException naming the parameter. The unchecked cast of the
    * wildcard callback works because it is only ever invoked with a MovieViewHolder and an
    * Integer.
    */
   public MovieAdapter(ArrayList<PosterC> posters, Function2<? super MovieViewHolder, ? super Integer, Unit> onItemClick) {
      if (posters == null) {
         Intrinsics.throwJavaNpe("posters");
         throw null;
      } else if (onItemClick == null) {
         Intrinsics.throwJavaNpe("onItemClick");
         throw null;
      } else {
         this.posters = posters;
         this.onItemClick = (Function2<MovieViewHolder, Integer, Unit>) onItemClick;
      }
   }

   /**
    * Every holder comes from onCreateViewHolder, so the cast to MovieViewHolder holds. position
    * must lie within posters, or get throws IndexOutOfBoundsException. Each
    * checkExpressionValueIsNotNull fails with its given name if the element or a view is null, for
    * example when the layout lacks one of the looked-up ids.
    */
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder == null) {
         Intrinsics.throwJavaNpe("holder");
         throw null;
      } else {
         MovieViewHolder movieHolder = (MovieViewHolder) holder;
         PosterC poster = this.posters.get(position);
         Intrinsics.checkExpressionValueIsNotNull(poster, "posters[position]");
         TextView textView = movieHolder.titleView;
         Intrinsics.checkExpressionValueIsNotNull(textView, "title");
         textView.setText(poster.getTitle());
         ImageView image = movieHolder.imageView;
         Intrinsics.checkExpressionValueIsNotNull(image, "image");
         ImageLoader.load(image, poster.getImage());
         textView = movieHolder.ratingView;
         Intrinsics.checkExpressionValueIsNotNull(textView, "rating");
         textView.setText(String.valueOf(poster.getRating()));
         textView = movieHolder.classificationView;
         Intrinsics.checkExpressionValueIsNotNull(textView, "director");
         textView.setText(poster.getClassification());
         // With no sources, url is "", as in a fresh holder.
         if (!poster.getSources().isEmpty()) {
            movieHolder.url = poster.getSources().get(0).getUrl();
         } else {
            movieHolder.url = "";
         }

         // Holders are recycled across positions, so these fields are rewritten on every bind to
         // keep the click callback from reading another row's data.
         movieHolder.imageUrl = poster.getImage();
         movieHolder.description = poster.getDescription();
         movieHolder.classification = poster.getClassification();
         movieHolder.duration = poster.getDuration();
         movieHolder.year = String.valueOf(poster.getYear());
         movieHolder.coverUrl = poster.getCover();
         if (poster.getTrailer() != null) {
            movieHolder.trailer = poster.getTrailer().getUrl();
         }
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
         Intrinsics.checkExpressionValueIsNotNull(textView, "no");
         textView.setText(number.toString());
         // A new listener replaces the previous one on the reused itemView and captures the
         // position as it was at bind time.
         movieHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               onItemClick.invoke(movieHolder, position);
            }
         });
      }
   }

   /**
    * viewType is ignored because there is a single row type. Inflating with the parent supplies
    * layout params, and attachToRoot is false because RecyclerView attaches the row itself.
    */
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (parent == null) {
         Intrinsics.throwJavaNpe("parent");
         throw null;
      } else {
         View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.category_movie_item, parent, false);
         Intrinsics.checkExpressionValueIsNotNull(view, "view");
         return new MovieViewHolder(view);
      }
   }

   @Override
   public int getItemCount() {
      return this.posters.size();
   }

   /**
    * Looks up the row's views once, at creation. Every String field starts as "" so an unbound
    * holder holds no null strings.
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
      public String year;
      public String coverUrl;
      public String trailer;

      public MovieViewHolder(View v) {
         super(v);
         if (v == null) {
            Intrinsics.throwJavaNpe("v");
            throw null;
         } else {
            this.titleView = v.findViewById(ViewIds.tvTitle);
            this.imageView = v.findViewById(ViewIds.imageView);
            this.ratingView = v.findViewById(ViewIds.tvRating);
            this.classificationView = v.findViewById(ViewIds.tvEpisode);
            this.numberView = v.findViewById(ViewIds.tvNo);
            this.url = "";
            this.imageUrl = "";
            this.description = "";
            this.extraText = "";
            this.duration = "";
            this.year = "";
            this.coverUrl = "";
            this.trailer = "";
         }
      }
   }
}
