// Stands in for the support library's android.support.v7.app.AppCompatDialog, which ratingdialog 1.0.8
// extends; backed by AndroidX's androidx.appcompat.app.AppCompatDialog.
package android.support.v7.app;

import android.content.Context;

public class AppCompatDialog extends androidx.appcompat.app.AppCompatDialog {
    public AppCompatDialog(Context context) {
        super(context);
    }
}
