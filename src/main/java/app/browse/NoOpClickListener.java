/*
 * Provides one shared dialog button listener that does nothing, so pressing the button only closes
 * the dialog.
 */
package app.browse;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // do nothing - just for dismiss
    }
}
