/*
 * The app's start in its host here, Robolectric: starts the stub server on native-lib's address (or uses
 * one already running there), starts the manifest's launcher activity with a Wi-Fi network, as a device
 * would, and follows the app from the splash screen to the main screen, printing what each screen shows.
 * Run by the README's start command; the test run leaves it out (its name is no test's).
 */
package app.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.dalbeno.dan.R;
import com.dalbeno.dan.activity.MainActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.BindException;
import java.net.URI;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        try {
            StubServer.start(URI.create(MainActivity.baseUrl).getPort());
            System.out.println("Stub server started at " + MainActivity.baseUrl);
        } catch (BindException e) {
            System.out.println("Using the server already at " + MainActivity.baseUrl);
        }
        // A device creates the providers of the libraries' merged manifests; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        System.out.println("Splash: " + text(splash, R.id.tvConnection));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        System.out.println("Splash: " + text(splash, R.id.tvConnection));
        long end = System.currentTimeMillis() + 15000;
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            System.out.println("Splash: " + text(splash, R.id.tvConnection) + " (the main screen was not started)");
            return;
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Main screen: " + text(main, R.id.tvToolbar) + "; blog post: " + MainActivity.postText);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
