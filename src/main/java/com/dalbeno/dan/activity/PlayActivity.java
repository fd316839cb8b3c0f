/*
 * Plays a video in a view backed by a player that VideoService owns. onCreate binds to the
 * service, and when the binder arrives the player is attached to playerView and started; onDestroy
 * unbinds and stops the service. The static fullscreen flag is shared with PlayClickListener and
 * onBackPressed, which rotate the screen. Rotation recreates the activity, so onCreate resets the
 * flag from the actual orientation. Views are looked up through a per-instance cache.
 */
package com.dalbeno.dan.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dalbeno.dan.R;
import com.dalbeno.dan.service.VideoService;

import app.ViewIds;
import app.storage.prefs.ContentHolder;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlayActivity extends AppCompatActivity {

    /**
     * Reacts only to VideoService's binder; with any other binder type the view is left without a
     * player.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            if (iBinder instanceof VideoService.PlayerBinder) {
                PlayerView playerView = (PlayerView) findCachedView(ViewIds.playerView);
                Intrinsics.checkExpressionValueIsNotNull(playerView, "playerView");
                VideoService.PlayerBinder playerBinder = (VideoService.PlayerBinder) iBinder;
                playerView.setPlayer(playerBinder.getPlayer());
                // Set again here because onBind runs only for the first bind of a given intent, so
                // a later bind would otherwise get a player that is not playing.
                playerBinder.getPlayer().setPlayWhenReady(true);
                SimpleExoPlayer player = playerBinder.getPlayer();
                PlayerEventListener listener = new PlayerEventListener();
                // register the listener on the player's listener list
                player.addListener(listener);
            }
        }
    };

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onBackPressed() {
        // In fullscreen, back returns to portrait instead of leaving. A second press then reaches
        // the default back handling.
        if(PlayActivity.fullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            PlayActivity.fullscreen = false;
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_play);

        // The window flag first follows the static flag carried over from before recreation, and
        // the orientation check below sets its final value.
        if(!PlayActivity.fullscreen) {
            Window window = getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        else {
            Window window = getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        // The service reads this extra in onBind, but the media it plays comes from ContentHolder.
        final int videoFileId = 7;
        Intent service = new Intent(this,
                VideoService.class).putExtra("VideoFileID", videoFileId);

        // BIND_AUTO_CREATE creates the service if needed. The player is attached later,
        // asynchronously, in serviceConnection and not during onCreate.
        bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);



        Intrinsics.checkExpressionValueIsNotNull(getResources(), "resources");
        // Landscape means fullscreen. For example, after PlayClickListener requests landscape, the
        // recreated activity lands here, sets the flag true and hides the status bar.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            PlayActivity.fullscreen = true;
            Window window = getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        else {
            Window window = getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            PlayActivity.fullscreen = false;
        }

        ImageView ivwidesmall = (ImageView) findCachedView(ViewIds.ivwidesmall);
        if(ivwidesmall != null)
            ivwidesmall.setOnClickListener(new PlayClickListener(0, this));

        ImageView ivAdClose = (ImageView) findCachedView(ViewIds.ivAdClose);
        if(ivAdClose != null)
            ivAdClose.setOnClickListener(new PlayClickListener(1, this));

        ImageView ivBack = (ImageView) findCachedView(ViewIds.ivBack);
        if(ivBack != null)
            ivBack.setOnClickListener(new PlayClickListener(2, this));

        // Shows whatever ContentHolder.title holds at creation time; a layout without tvPlayTitle
        // throws here.
        TextView tvPlayTitle = (TextView) findCachedView(ViewIds.tvPlayTitle);Intrinsics.checkExpressionValueIsNotNull(tvPlayTitle, "tvPlayTitle");tvPlayTitle.setText(ContentHolder.title);

    }

    public HashMap viewCache;

    /**
     * Caches views by id for this instance. A missing id stores null, and a null hit counts as a
     * miss, so findViewById runs again on every later call for that id.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding first drops this activity's binding, so after stopService the system can
        // destroy the service, and the service's onDestroy releases the player.
        unbindService(serviceConnection);
        Intent service = new Intent(this,
                VideoService.class).putExtra("playPauseAction", 0);

        stopService(service);
    }

    /**
     * Static, so it survives the activity being recreated on rotation and is shared by every
     * PlayActivity instance.
     */
    public static boolean fullscreen;
}
