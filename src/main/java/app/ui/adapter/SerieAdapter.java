/*
 * Binds a list of SerieResponseItem entries into rows inflated from category_movie_item, the same
 * layout MovieAdapter uses. Each row shows a title, image, rating and zero-padded number. The
 * holder stores the item's id (both raw and as text), image URL, description and cover for the
 * click callback. A tap invokes onItemClick with the holder and its bind-time position.
 * getItemCount adds the size of a NativeAd list, created empty in the constructor, to the series
 * count.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.dalbeno.dan.R;
import com.dalbeno.dan.network.model.SerieResponseItem;

import app.ViewIds;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SerieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public ArrayList<SerieResponseItem> series;
   public final Function2<SerieViewHolder, Integer, Unit> onItemClick;
   /**
    * The reference is final but the list is mutable; its size counts toward getItemCount.
    */
   public final List<NativeAd> nativeAds;

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder == null) {
         Intrinsics.throwJavaNpe("holder");
         throw null;
      } else {
         SerieViewHolder serieHolder = (SerieViewHolder) holder;
         // position must be below series.size(), or get throws IndexOutOfBoundsException.
         SerieResponseItem serie = this.series.get(position);
         Intrinsics.checkExpressionValueIsNotNull(serie, "series[position]");
         TextView textView = serieHolder.titleView;
         Intrinsics.checkExpressionValueIsNotNull(textView, "title");
         textView.setText(serie.getTitle());
         ImageView image = serieHolder.imageView;
         Intrinsics.checkExpressionValueIsNotNull(image, "image");
         ImageLoader.load(image, serie.getImage());
         textView = serieHolder.ratingView;
         Intrinsics.checkExpressionValueIsNotNull(textView, "rating");
         textView.setText(String.valueOf(serie.getRating()));
         // idText holds String.valueOf of the id, and the id field keeps the raw value typed as
         // Object.
         serieHolder.idText = String.valueOf(serie.getId());
         serieHolder.imageUrl = serie.getImage();
         serieHolder.description = serie.getDescription();
         serieHolder.id = serie.getId();
         serieHolder.cover = serie.getCover();
         // zero-padded below 10
         Object number;
         if (position >= 0 && 9 >= position) {
            StringBuilder builder = new StringBuilder();
            builder.append("0");
            builder.append(position);
            number = builder.toString();
         } else {
            number = position;
         }

         textView = serieHolder.numberView;
         Intrinsics.checkExpressionValueIsNotNull(textView, "no");
         textView.setText(number.toString());
         // Each bind replaces the previous listener on the reused row and captures the bind-time
         // position.
         serieHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               onItemClick.invoke(serieHolder, position);
            }
         });
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (parent == null) {
         Intrinsics.throwJavaNpe("parent");
         throw null;
      } else {
         // attachToRoot is false because RecyclerView attaches the row itself.
         View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.category_movie_item, parent, false);
         Intrinsics.checkExpressionValueIsNotNull(view, "view");
         return new SerieViewHolder(view);
      }
   }

   /**
    * With nativeAds empty, as it is after construction, the count equals series.size().
    */
   @Override
   public int getItemCount() {
      return nativeAds.size() + this.series.size();
   }

   /**
    * Null arguments throw NullPointerException naming the parameter. nativeAds starts as a new
    * empty list.
    */
   public SerieAdapter(ArrayList<SerieResponseItem> series, Function2<? super SerieViewHolder, ? super Integer, Unit> onItemClick) {
      if (series == null) {
         Intrinsics.throwJavaNpe("series");
         throw null;
      } else if (onItemClick == null) {
         Intrinsics.throwJavaNpe("onItemClick");
         throw null;
      } else {
         this.series = series;
         this.onItemClick = (Function2<SerieViewHolder, Integer, Unit>) onItemClick;
         nativeAds = new ArrayList<NativeAd>();
      }
   }

   /**
    * Views are looked up once per holder. id is typed Object, starts as "" and later takes
    * getId()'s value; the other data fields also start as "".
    */
   public static final class SerieViewHolder extends RecyclerView.ViewHolder {
      public Object id;
      public final ImageView imageView;
      public String imageUrl;
      public final TextView titleView;
      public final TextView ratingView;
      public final TextView episodeView;
      public String cover;
      public final TextView numberView;
      public String description;
      public String idText;

      public SerieViewHolder(View v) {
         super(v);
         if (v == null) {
            Intrinsics.throwJavaNpe("v");
            throw null;
         } else {
            this.titleView = v.findViewById(ViewIds.tvTitle);
            this.imageView = v.findViewById(ViewIds.imageView);
            this.episodeView = v.findViewById(ViewIds.tvEpisode);
            this.ratingView = v.findViewById(ViewIds.tvRating);
            this.numberView = v.findViewById(ViewIds.tvNo);
            this.idText = "";
            this.imageUrl = "";
            this.description = "";
            this.id = "";
            this.cover = "";
         }
      }
   }
}
