package app.storage.prefs;

/**
 * The item that one screen hands to the next: a tapped row's data, read by the detail, play and
 * holder screens.
 */
public final class ContentHolder {
   public static String title = "";
   public static String description = "";
   public static String year = "";
   public static String imageUrl = "";
   public static String coverUrl = "";
   public static String cover = "";
   public static String director = "";
   public static String number = "";
   public static String rating = "";
   public static String duration = "";
   public static Object genres;
   public static String videoUrl = "";
   public static String subtitle = "";
   public static String trailer = "";
   public static String type = "";
   public static String path = "";
   public static String toolbarTitle = "";
   public static long sizeMb;
}
