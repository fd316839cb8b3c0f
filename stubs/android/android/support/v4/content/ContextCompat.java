// Stands in for the support library's android.support.v4.content.ContextCompat, as ratingdialog 1.0.8
// calls it; backed by AndroidX's androidx.core.content.ContextCompat.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
