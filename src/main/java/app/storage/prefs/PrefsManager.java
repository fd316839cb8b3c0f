/*
 * Lazily opens the app's private SharedPreferences and keeps it in a static field shared by the
 * whole process. The companion Factory's getInstance must be called with a non-null context before
 * sharedPreferences is read. It opens the preferences only on the first call, with the second
 * check made under a lock on the class, and every call returns the same PrefsManager instance.
 * Later calls ignore the context they are given.
 */
package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PrefsManager {
   public static final PrefsManager.Factory Companion = new PrefsManager.Factory(null);
   public static SharedPreferences sharedPreferences;
   public static final PrefsManager instance = new PrefsManager();

   public static final class Factory {
      public Factory(DefaultConstructorMarker marker) {
      }

      // Loads the app's private shared preferences once (double-checked), then returns the singleton.
      public final PrefsManager getInstance(Context context) {
         if (context == null) {
            Intrinsics.throwJavaNpe("context");
            throw null;
         }
         if (PrefsManager.sharedPreferences == null) {
            synchronized (PrefsManager.class) {
               if (PrefsManager.sharedPreferences == null) {
                  // The file is named after the package.
                  SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                  Intrinsics.checkExpressionValueIsNotNull(prefs, "context.getSharedPrefere\u2026e, Activity.MODE_PRIVATE)");
                  PrefsManager.sharedPreferences = prefs;
               }
            }
         }
         return PrefsManager.instance;
      }
   }
}
