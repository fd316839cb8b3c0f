/*
 * MovieListAdapter attaches this listener to each row. It keeps the adapter, the holder and the
 * bind-time position, and on a tap passes the holder and position to the adapter's onItemClick.
 */
package app.ui.adapter;

import android.view.View;

public final class MovieClickListener implements View.OnClickListener {
   public final MovieListAdapter adapter;
   public final MovieListAdapter.MovieViewHolder holder;
   public final int position;

   @Override
   public final void onClick(View it) {
      adapter.onItemClick.invoke(holder, position);
   }

   public MovieClickListener(MovieListAdapter adapter, MovieListAdapter.MovieViewHolder holder,
                      int position) {
      this.adapter = adapter;
      this.holder = holder;
      this.position = position;
   }
}
