package app.ui.adapter;

import android.view.View;

/**
 * Forwards a click to the adapter: code 0 (the row) to itemClickListener, code 1 (the delete icon)
 * to deleteClickListener, with the holder and the position bound at that time.
 */
public final class OfflineItemClickListener implements View.OnClickListener {
   public final int code;
   public final int position;
   public final OfflineAdapter adapter;
   public final OfflineAdapter.OfflineViewHolder holder;

   @Override
   public final void onClick(View it) {
      if (code == 0) {
         adapter.itemClickListener.invoke(holder, position);
      } else {
         adapter.deleteClickListener.invoke(holder, position);
      }
   }

   public OfflineItemClickListener(int code, int position, OfflineAdapter adapter,
                      OfflineAdapter.OfflineViewHolder holder) {
      this.code = code;
      this.position = position;
      this.adapter = adapter;
      this.holder = holder;
   }
}
