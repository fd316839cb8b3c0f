/*
 * Plays offline video: it binds to OfflineVideoService, attaches that service's player to the
 * layout's PlayerView once connected, and starts playback. The static isLandscape flag tracks the
 * requested orientation across recreations. onCreate resets it from the real configuration, and
 * the resize button and back key each flip it while requesting the other orientation. On destroy
 * the activity unbinds from the service and stops it.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dalbeno.dan.R;
import com.dalbeno.dan.service.OfflineVideoService;

import app.ViewIds;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class OfflinePlayActivity extends AppCompatActivity {

    /**
     * Static, so it survives the activity being recreated and is shared by every instance.
     */
    public static boolean isLandscape = false;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_play);
        if (isLandscape) {
            Window window = this.getWindow();
            if(window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            Window window = this.getWindow();
            if(window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        Intent intent = new Intent(this, OfflineVideoService.class);
        intent.putExtra("VideoFileID", 7);
        // BIND_AUTO_CREATE creates the service if it is not running. The player is only attached
        // in serviceConnection, so the view stays empty until the connection arrives.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        // The real configuration decides the final state and overrides the flags set above:
        // landscape turns fullscreen on and sets isLandscape, and portrait clears both.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation== Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            Window window = this.getWindow();
            if(window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }  else {
            Window window = this.getWindow();
            if(window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            isLandscape = false;
        }

        ImageView ivwidesmall = findViewById(ViewIds.ivwidesmall);
        if (ivwidesmall != null) {
            // Toggles between forced landscape and forced portrait. The flag changes in the same
            // click, so the next click and the next back press see the new mode.
            ivwidesmall.setOnClickListener(v -> {
                if (!isLandscape) {
                    isLandscape = true;
                    OfflinePlayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    OfflinePlayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isLandscape = false;
                }
            });
        }

        ImageView ivBack = findViewById(ViewIds.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(v -> finish());
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onBackPressed() {
        // In landscape the first back press only returns to portrait; a second press leaves the
        // screen.
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLandscape = false;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Field initializers run at construction, so this connection already exists when onCreate
     * passes it to bindService, even though it is declared later.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
           // Only a PlayerBinder is handled; any other binder is ignored. playWhenReady starts
           // playback once the player is ready, and a PlayerEventAdapter is added as its listener.
           if(service instanceof OfflineVideoService.PlayerBinder){
               PlayerView playerView = findViewById(ViewIds.playerView);
               playerView.setPlayer(((OfflineVideoService.PlayerBinder) service).getPlayer());
               ((OfflineVideoService.PlayerBinder) service).getPlayer().setPlayWhenReady(true);
               SimpleExoPlayer player = ((OfflineVideoService.PlayerBinder) service).getPlayer();
               PlayerEventAdapter listener = new PlayerEventAdapter();
               player.addListener(listener);
           }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding alone can leave the service running if it was also started, so stopService
        // ends it as well.
        unbindService(serviceConnection);
        Intent stopPlaying = new Intent(this, OfflineVideoService.class);
        stopPlaying.putExtra("playPauseAction", 0);
        stopService(stopPlaying);
    }
}
