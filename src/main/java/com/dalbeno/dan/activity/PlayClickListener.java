package com.dalbeno.dan.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ViewIds;

// index 0: toggle orientation, 1: close the ad, 2: leave the screen
public final class PlayClickListener implements View.OnClickListener {
    /**
     * Selects the action. The target is cast to PlayActivity without a check, so it must be one.
     */
    public final int index;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    ((PlayActivity) this.target).finish();
                    return;
                }
                // Any index other than 0, 1 or 2 throws a NullPointerException.
                throw null;
            }
            FrameLayout frameLayout = (FrameLayout) ((PlayActivity) this.target).findCachedView(ViewIds.ad_view_container);
            if (frameLayout != null) {
                // 8 is View.GONE. The ad container and its close button both leave the layout.
                frameLayout.setVisibility(8);
            }
            ImageView imageView = (ImageView) ((PlayActivity) this.target).findCachedView(ViewIds.ivAdClose);
            if (imageView != null) {
                imageView.setVisibility(8);
            }
        } else if (!PlayActivity.fullscreen) {
            // Orientation 0 is landscape and 1 is portrait. The flag is set before the rotation
            // recreates the activity, and onCreate confirms it.
            PlayActivity.fullscreen = true;
            ((PlayActivity) this.target).setRequestedOrientation(0);
        } else {
            ((PlayActivity) this.target).setRequestedOrientation(1);
            PlayActivity.fullscreen = false;
        }
    }

    public PlayClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }
}
