/*
 * Runs a connection-status step for SlashActivity after SlashActivity.onResult posts it with a
 * two-second delay. index picks the step: 0 and 1 write a connected message to tvConnection and
 * start loadBlogPosts, and 2 hides the progress bar and shows the offline message.
 */
package com.dalbeno.dan.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ViewIds;

// index 0: Wifi, 1: mobile data, 2: no network
public final class ConnectionStatusRunnable implements Runnable {
    public final int index;
    /**
     * Must be a SlashActivity, because each branch casts it; any other type fails with
     * ClassCastException when the runnable runs.
     */
    public final Object target;

    @Override
    public final void run() {
        if (index == 0) {
            // findCachedView returns null when the id is not in the current layout, so each view
            // is null-checked before use.
            TextView tvConnection = (TextView) ((SlashActivity) this.target).findCachedView(ViewIds.tvConnection);
            if (tvConnection != null) {
                tvConnection.setText("Wifi Connected");
            }
            SlashActivity.loadBlogPosts((SlashActivity) this.target);
        } else if (index == 1) {
            TextView tvConnection = (TextView) ((SlashActivity) this.target).findCachedView(ViewIds.tvConnection);
            if (tvConnection != null) {
                tvConnection.setText("Mobile Data Connected");
            }
            SlashActivity.loadBlogPosts((SlashActivity) this.target);
        } else if (index == 2) {
            ProgressBar progressBar = (ProgressBar) ((SlashActivity) this.target).findCachedView(ViewIds.progressBar);
            if (progressBar != null) {
                // With no network the spinner is hidden and no posts load, and nothing retries
                // until the next onResult.
                progressBar.setVisibility(View.GONE);
            }
            TextView tvConnection = (TextView) ((SlashActivity) this.target).findCachedView(ViewIds.tvConnection);
            if (tvConnection != null) {
                tvConnection.setText("No Internet Connection");
            }
        } else {
            // An index outside 0 to 2 ends here with a NullPointerException.
            throw null;
        }
    }

    public ConnectionStatusRunnable(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
