package app.ui.adapter;

import android.view.View;

/**
 * Forwards a click to the adapter: codes 0 (the row) and 1 (the play icon) to onPlayClick, code 2
 * (the download icon) to onDownloadClick, with the holder and the position bound at that time.
 */
public final class EpisodeClickListener implements View.OnClickListener {
   public final int code;
   public final int position;
   public final SeasonAdapter adapter;
   public final SeasonAdapter.EpisodeViewHolder holder;

   @Override
   public final void onClick(View it) {
      if (code == 2) {
         adapter.onDownloadClick.invoke(holder, position);
      } else {
         adapter.onPlayClick.invoke(holder, position);
      }
   }

   public EpisodeClickListener(int code, int position, SeasonAdapter adapter,
                      SeasonAdapter.EpisodeViewHolder holder) {
      this.code = code;
      this.position = position;
      this.adapter = adapter;
      this.holder = holder;
   }
}
