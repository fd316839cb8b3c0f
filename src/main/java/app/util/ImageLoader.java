package app.util;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Image loading for the lists and details, and the title shown for a downloaded file.
 */
public final class ImageLoader {
   public static void load(ImageView view, String url) {
      Picasso.get().load(url).into(view);
   }

   // "MMovies-<title>.mp4" -> "<title>"
   public static String formatTitle(String fileName) {
      String title = fileName;
      if (title.startsWith("MMovies-")) {
         title = title.substring("MMovies-".length());
      }
      if (title.endsWith(".mp4")) {
         title = title.substring(0, title.length() - ".mp4".length());
      }
      return title;
   }
}
