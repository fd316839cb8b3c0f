package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.dalbeno.dan.R;

import n.i;
import n.m.c.g_2;

public final class DialogBuilder {
   /**
    * Every argument except layout must be non-null; the first null one is reported by name and
    * then throws.
    */
   public final void showDialog(int layout, Activity activity, String msg, String btnText,
                                n.m.b.a<i> yesClick, n.m.b.a<i> playClick) {
      if (activity == null) {
         g_2.a("activity");
         throw null;
      } else if (msg == null) {
         g_2.a("msg");
         throw null;
      } else if (btnText == null) {
         g_2.a("btnText");
         throw null;
      } else if (yesClick == null) {
         g_2.a("yesClick");
         throw null;
      } else if (playClick == null) {
         g_2.a("playClick");
         throw null;
      } else {
         Dialog dialog = new Dialog(activity);
         // 1 is Window.FEATURE_NO_TITLE and must be requested before setContentView.
         dialog.requestWindowFeature(1);
         dialog.setContentView(layout);
         // layout must contain txt_dia, btn_no and btn_yes.
         TextView txt = dialog.findViewById(R.id.txt_dia);
         g_2.a(txt, "txt");
         txt.setText(msg);
         Button no = dialog.findViewById(R.id.btn_no);
         Button yes = dialog.findViewById(R.id.btn_yes);
         g_2.a(yes, "yes");
         yes.setText(btnText);
         // The "no" button runs playClick, not a cancel action; both buttons close the dialog.
         no.setOnClickListener(new DialogClickListener(0, playClick, dialog));
         yes.setOnClickListener(new DialogClickListener(1, yesClick, dialog));
         dialog.show();
      }
   }
}
