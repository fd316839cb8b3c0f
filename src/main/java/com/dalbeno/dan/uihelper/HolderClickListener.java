/*
 * Handles clicks on FragmentHolderActivity's toolbar. Kind 0 finishes the activity. Kind 1 sets
 * ContentHolder.toolbarTitle to "Search" and starts FragmentHolderActivityNormalToolbar showing
 * SearchFragment. The activity is held as Object and cast on every click, so it must be a
 * FragmentHolderActivity. Any other kind throws NullPointerException.
 */
package com.dalbeno.dan.uihelper;

import android.content.Intent;
import android.view.View;

import app.ui.movies.SearchFragment;
import app.storage.prefs.ContentHolder;

public final class HolderClickListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((FragmentHolderActivity) activity).finish();
                return;
            case 1:
                // The title must be set before startActivity because the new activity reads it in
                // onCreate.
                ContentHolder.toolbarTitle = "Search";
                Intent intent = new Intent((FragmentHolderActivity) activity, FragmentHolderActivityNormalToolbar.class);
                intent.putExtra("FragmentHolderActivityNormalToolbar.EXTRA_DISPLAY_FRAGMENT", SearchFragment.class.getSimpleName());
                ((FragmentHolderActivity) activity).startActivity(intent);
                return;
            default:
                throw null;
        }
    }

    public HolderClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
