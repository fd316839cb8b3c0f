/*
 * Reports whether the device has a connected active network. isConnected reads the static context
 * that init stores, so init must run before the first isConnected call.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check against the application context stored by init.
 */
public final class NetworkUtils {
   public static Context context;

   public static void init(Context ctx) {
      context = ctx.getApplicationContext();
   }

   public static boolean isConnected() {
      ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo info = manager.getActiveNetworkInfo();
      return info != null && info.isConnected();
   }
}
