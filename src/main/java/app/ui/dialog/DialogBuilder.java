/*
 * Shows a dialog without a title bar, built from a caller-supplied layout that must contain
 * txt_dia, btn_no and btn_yes. The message goes into txt_dia and btnText becomes the yes button's
 * label, while the no button keeps its layout text. Both buttons use DialogClickListener, which
 * runs the button's callback and then dismisses the dialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dalbeno.dan.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogBuilder {
   /**
    * Every argument except layout must be non-null; a null one throws NullPointerException naming
    * it.
    */
   public final void showDialog(int layout, Activity activity, String msg, String btnText,
                                Function0<Unit> yesClick, Function0<Unit> playClick) {
      if (activity == null) {
         Intrinsics.throwJavaNpe("activity");
         throw null;
      } else if (msg == null) {
         Intrinsics.throwJavaNpe("msg");
         throw null;
      } else if (btnText == null) {
         Intrinsics.throwJavaNpe("btnText");
         throw null;
      } else if (yesClick == null) {
         Intrinsics.throwJavaNpe("yesClick");
         throw null;
      } else if (playClick == null) {
         Intrinsics.throwJavaNpe("playClick");
         throw null;
      } else {
         Dialog dialog = new Dialog(activity);
         // Must be requested before setContentView.
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         dialog.setContentView(layout);
         TextView txt = dialog.findViewById(R.id.txt_dia);
         Intrinsics.checkExpressionValueIsNotNull(txt, "txt");
         txt.setText(msg);
         Button no = dialog.findViewById(R.id.btn_no);
         Button yes = dialog.findViewById(R.id.btn_yes);
         Intrinsics.checkExpressionValueIsNotNull(yes, "yes");
         yes.setText(btnText);
         // The no button runs playClick and the yes button runs yesClick. The kind numbers only
         // select a branch in DialogClickListener, and both branches behave the same.
         no.setOnClickListener(new DialogClickListener(0, playClick, dialog));
         yes.setOnClickListener(new DialogClickListener(1, yesClick, dialog));
         dialog.show();
      }
   }
}
