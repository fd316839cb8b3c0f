/*
 * DialogBuilder uses this listener for its buttons. On a click it invokes the stored Function0
 * callback and then dismisses the stored Dialog. Kinds 0 and 1 behave identically, and any other
 * kind throws NullPointerException.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
   /**
    * Both fields are held as Object and cast on each click, so they must be a Function0 and a
    * Dialog or the click throws ClassCastException.
    */
   public final Object callback;
   public final Object dialog;
   public final int kind;

   @Override
   public final void onClick(View view) {
      switch (kind) {
         case 0:
            ((kotlin.jvm.functions.Function0) callback).invoke();
            ((Dialog) dialog).dismiss();
            return;
         case 1:
            ((kotlin.jvm.functions.Function0) callback).invoke();
            ((Dialog) dialog).dismiss();
            return;
      }
      throw null;
   }

   public DialogClickListener(int kind, Object callback, Object dialog) {
      this.kind = kind;
      this.callback = callback;
      this.dialog = dialog;
   }
}
