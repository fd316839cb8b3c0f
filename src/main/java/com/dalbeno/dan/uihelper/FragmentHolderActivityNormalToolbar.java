/*
 * Hosts one of four fragments: search, movie request, video guide or download. The fragment is
 * chosen by comparing the EXTRA_DISPLAY_FRAGMENT extra with each class's simple name. The toolbar
 * title comes from the static ContentHolder.toolbarTitle, which must be set before launch, as
 * HolderClickListener does with "Search". With no matching extra, finish() is called; the back
 * arrow also finishes the activity.
 */
package com.dalbeno.dan.uihelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalbeno.dan.R;

import app.ViewIds;
import app.browse.DownloadFragment;
import app.storage.prefs.ContentHolder;
import app.ui.movies.MovieRequestFragment;
import app.ui.movies.SearchFragment;
import app.ui.movies.VideoGuideFragment;

import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentHolderActivityNormalToolbar extends AppCompatActivity {
    /**
     * Created on first use; caches each id's findViewById result.
     */
    public HashMap<Integer, View> viewCache;
    public Fragment fragment;
    public String displayFragment;

    @Override
    @SuppressLint("ObsoleteSdkInt")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_holder_normal_toolbar);

        // Reads the static title at creation, so a later change to ContentHolder.toolbarTitle does
        // not update this toolbar.
        TextView tvToolbar = (TextView) findCachedViewById(ViewIds.tvToolbar);
        if (tvToolbar != null) {
            tvToolbar.setText(ContentHolder.toolbarTitle);
        }

        Intent intent = getIntent();
        // The key differs from FragmentHolderActivity's, so each activity reads only its own
        // extra; senders must use this exact string.
        displayFragment = intent.getStringExtra("FragmentHolderActivityNormalToolbar.EXTRA_DISPLAY_FRAGMENT");


        // The first matching name wins, and a null or unknown extra leaves fragment null.
        if (Intrinsics.areEqual(displayFragment, SearchFragment.class.getSimpleName())) {
            fragment = new SearchFragment();
        } else if (Intrinsics.areEqual(displayFragment, MovieRequestFragment.class.getSimpleName())) {
            fragment = new MovieRequestFragment();
        } else if (Intrinsics.areEqual(displayFragment, VideoGuideFragment.class.getSimpleName())) {
            fragment = new VideoGuideFragment();
        } else if (Intrinsics.areEqual(displayFragment, DownloadFragment.class.getSimpleName())) {
            fragment = new DownloadFragment();
        }

        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
            FragmentTransaction fragmentTransaction;
            // An empty container gets an add with fade animations. One already holding a restored
            // fragment gets a replace without animation.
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
            // Setup continues after finish(), so the back listener is still attached.
            finish();
        }


        ImageView ivBack = (ImageView) findCachedViewById(ViewIds.ivBack);
        if (ivBack != null) {
            // Finishes directly rather than through HolderClickListener, which casts its activity
            // to FragmentHolderActivity.
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    finish();
                }
            });
        }
    }

    /**
     * A null lookup result is stored but reads back as null, so a missing id is searched again on
     * each call.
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
