/*
 * Checks the splash screen, SlashActivity, under three network states against the test server.
 * Each case sets the network type, sets the activity up, broadcasts a connectivity change and
 * advances the main looper by 2 seconds. A Wi-Fi start with the feed's usual first post opens
 * MainActivity with the post's text and finishes the splash. A changed first-post title leaves the
 * app on a red maintenance notice, and no network shows a notice and sends no request.
 */
package com.dalbeno.dan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalbeno.dan.activity.MainActivity;
import com.dalbeno.dan.activity.SlashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SplashTest extends AppTestSupport {

    private SlashActivity startWith(int networkType) {
        setNetwork(networkType);
        SlashActivity activity = Robolectric.buildActivity(SlashActivity.class).setup().get();
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // idleFor moves the clock 2 seconds ahead and runs whatever was posted to be due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return activity;
    }

    private static TextView status(SlashActivity activity) {
        return activity.findViewById(R.id.tvConnection);
    }

    @Test
    public void wifiLoadsTheBlogPostAndOpensMain() {
        SlashActivity activity = startWith(ConnectivityManager.TYPE_WIFI);
        assertEquals("Wifi Connected", status(activity).getText().toString());
        // The main screen starts only after the feed has answered, so the test waits on the
        // started-activity queue instead of checking it at once.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(MainActivity.postText, MainActivity.postText.contains("Welcome"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherBlogTitleShowsMaintenanceInRed() {
        server.setBlogTitle("closed");
        SlashActivity activity = startWith(ConnectivityManager.TYPE_MOBILE);
        assertEquals("Mobile Data Connected", status(activity).getText().toString());
        waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals("Server is Under Maintaining", status(activity).getText().toString());
        // 0xFFFF0000 is opaque red in ARGB.
        assertEquals(0xFFFF0000, status(activity).getCurrentTextColor());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noNetworkHidesTheSpinnerAndAsksNothing() {
        // Counting the requests before the start lets the later check prove that the no-network
        // start asked nothing.
        int before = server.requests().size();
        SlashActivity activity = startWith(-1);
        assertEquals("No Internet Connection", status(activity).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(before, server.requests().size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
