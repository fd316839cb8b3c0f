package com.dalbeno.dan.activity;

import android.content.pm.ActivityInfo;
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
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    ((PlayActivity) this.target).finish();
                    return;
                }
                // Any index other than 0, 1 or 2 throws a NullPointerException.
                throw null;
            }
            FrameLayout adViewContainer = (FrameLayout) ((PlayActivity) this.target).findCachedView(ViewIds.ad_view_container);
            if (adViewContainer != null) {
                // The ad container and its close button both leave the layout.
                adViewContainer.setVisibility(View.GONE);
            }
            ImageView ivAdClose = (ImageView) ((PlayActivity) this.target).findCachedView(ViewIds.ivAdClose);
            if (ivAdClose != null) {
                ivAdClose.setVisibility(View.GONE);
            }
        } else if (!PlayActivity.fullscreen) {
            // The flag is set before the rotation recreates the activity, and onCreate confirms it.
            PlayActivity.fullscreen = true;
            ((PlayActivity) this.target).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            ((PlayActivity) this.target).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            PlayActivity.fullscreen = false;
        }
    }

    public PlayClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
