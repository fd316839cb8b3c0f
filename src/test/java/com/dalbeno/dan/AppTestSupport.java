package com.dalbeno.dan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.dalbeno.dan.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowViewGroup;

import java.net.URI;
import java.util.function.BooleanSupplier;

import app.network.api.ApiClient;
import app.stub.StubServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Shared set-up: the stub server on native-lib's address, the device's main-thread callbacks, waiting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        // On a device Retrofit hands its callbacks to the main thread, as it does on Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
        if (server == null) {
            server = StubServer.start(URI.create(MainActivity.baseUrl).getPort());
        }
        server.setBlogTitle("ok");
        // A device creates the providers of the libraries' merged manifests; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Notes destroy() on an ad (robolectric.properties); off a device the ad SDK keeps no state that shows it. */
    @Implements(AdView.class)
    public static class DestroyedAdView extends ShadowViewGroup {
        boolean destroyed;

        @Implementation
        protected void destroy() {
            destroyed = true;
        }
    }

    /** The same for an interstitial. */
    @Implements(InterstitialAd.class)
    public static class DestroyedInterstitialAd {
        boolean destroyed;

        @Implementation
        protected void destroy() {
            destroyed = true;
        }
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Sets the active network: a ConnectivityManager type, or -1 for none. */
    protected static void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main looper until the condition holds, as answers from the stub server arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until every API call has its answer and its callback has run. */
    protected static void settle() {
        Dispatcher calls = ((OkHttpClient) ApiClient.retrofit.callFactory()).dispatcher();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0;
        });
    }
}
