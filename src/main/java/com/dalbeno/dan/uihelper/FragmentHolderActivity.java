/*
 * Hosts a single fragment chosen by the EXTRA_DISPLAY_FRAGMENT string extra, below a toolbar
 * titled from MovieFragment.selectedTitle, with a banner ad underneath. onCreate sets up the
 * layout, title, fragment, back and search listeners, and ad, in that order. If the extra names no
 * known fragment, finish() is called but setup still runs to the end. Back and search taps go
 * through HolderClickListener, and the ad view is destroyed in onDestroy.
 */
package com.dalbeno.dan.uihelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.dalbeno.dan.R;

import app.ViewIds;
import app.browse.MovieFragment;
import app.ui.movies.CategoryFragment;

import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentHolderActivity extends AppCompatActivity {
    /**
     * Created on first use by findCachedViewById; maps a view id to the view found for it.
     */
    public HashMap<Integer, View> viewCache;
    public AdView adView;
    public RelativeLayout adContainer;
    public Fragment fragment;
    public String displayFragment;

    @Override
    @SuppressLint("ObsoleteSdkInt")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_holder);

        // Calling equals on the "" literal avoids a NullPointerException; a null selectedTitle
        // takes the else branch.
        if ("".equals(MovieFragment.selectedTitle)) {
            TextView tvToolbar = (TextView) findCachedViewById(ViewIds.tvToolbar);
            Intrinsics.checkExpressionValueIsNotNull(tvToolbar, "tvToolbar");
            tvToolbar.setText("Latest");
        } else {
            TextView tvToolbar = (TextView) findCachedViewById(ViewIds.tvToolbar);
            Intrinsics.checkExpressionValueIsNotNull(tvToolbar, "tvToolbar");
            tvToolbar.setText(MovieFragment.selectedTitle);
        }

        Intent intent = getIntent();
        displayFragment = intent.getStringExtra("FragmentHolderActivity.EXTRA_DISPLAY_FRAGMENT");

        // areEqual is null-safe. Only CategoryFragment's simple name creates a fragment, and a
        // missing or other extra leaves fragment null.
        if (Intrinsics.areEqual(displayFragment, CategoryFragment.class.getSimpleName())) {
            fragment = new CategoryFragment();
        }

        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
            FragmentTransaction fragmentTransaction;
            // The container can already hold a fragment when the fragment manager restores it
            // after the activity is recreated. In that case the new fragment replaces it without
            // animation; otherwise it is added with fade enter and exit animations and no pop
            // animations.
            if (fragmentManager.findFragmentById(R.id.main_holderFragment) == null) {
                fragmentTransaction = fragmentManager.beginTransaction();
                // fade animations
                fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0);
                fragmentTransaction.add(R.id.main_holderFragment, fragment);
            } else {
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.main_holderFragment, fragment);
            }
            fragmentTransaction.commit();
        } else {
            // finish() does not return from onCreate, so the listeners and ad below are still set
            // up.
            finish();
        }

        // findCachedViewById returns null when the layout lacks an id, so each view is checked
        // before use.
        ImageView ivBack = (ImageView) findCachedViewById(ViewIds.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(new HolderClickListener(0, this));
        }

        LinearLayout llSearch = (LinearLayout) findCachedViewById(ViewIds.llSearch);
        if (llSearch != null) {
            llSearch.setOnClickListener(new HolderClickListener(1, this));
        }

//        Ads
        adContainer = findViewById(R.id.bannerAdContainer);
        // Destroys any earlier banner before replacing it. loadAd runs even when no container was
        // found and the view was never added.
        if (adView != null) {
            adView.destroy();
        }
        adView = null;
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        if (adContainer != null) {
            adContainer.addView(adView);
        }
        adView.loadAd();
    }

    /**
     * Looks an id up once and then serves it from the map. A null lookup result is stored too, but
     * get then returns null, so that id is searched again on every call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner created in onCreate.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
