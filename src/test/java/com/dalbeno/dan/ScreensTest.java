/*
 * Robolectric smoke tests that open every activity, and every fragment the two holder activities
 * can host, and check the views each one looks up. Problems go into a failures list instead of
 * stopping at the first, and each test then asserts the list is empty with all messages joined.
 * handOnAMovie fills ContentHolder first, because the screens read their input from it. bindReal
 * registers created service instances for the play screens to bind, and stopServices destroys them
 * after each test. A third test runs activities through destroy and checks through shadows that
 * their ads were released.
 */
package com.dalbeno.dan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalbeno.dan.activity.MainActivity;
import com.dalbeno.dan.activity.MovieDetailActivity;
import com.dalbeno.dan.activity.OfflinePlayActivity;
import com.dalbeno.dan.activity.PlayActivity;
import com.dalbeno.dan.activity.SeriesDetailActivity;
import com.dalbeno.dan.activity.SlashActivity;
import com.dalbeno.dan.service.OfflineVideoService;
import com.dalbeno.dan.service.VideoService;
import com.dalbeno.dan.uihelper.FragmentHolderActivity;
import com.dalbeno.dan.uihelper.FragmentHolderActivityNormalToolbar;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

import app.browse.DownloadFragment;
import app.storage.prefs.ContentHolder;
import app.ui.movies.CategoryFragment;
import app.ui.movies.MovieRequestFragment;
import app.ui.movies.SearchFragment;
import app.ui.movies.VideoGuideFragment;

/** Every screen of the manifest, and every fragment the two holders host, opens and has the views its code looks up. */
public class ScreensTest extends AppTestSupport {
    /**
     * Intent extra keys the two holders read; the value put under them is the fragment's simple
     * class name.
     */
    private static final String HOLDER = "FragmentHolderActivity.EXTRA_DISPLAY_FRAGMENT";
    private static final String PLAIN = "FragmentHolderActivityNormalToolbar.EXTRA_DISPLAY_FRAGMENT";

    /**
     * JUnit creates a new test instance for each test, so each test starts with an empty list.
     */
    private final List<String> failures = new ArrayList<>();
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();

    @After
    public void stopServices() {
        // Destroys every service bindReal created, after each test.
        services.forEach(ServiceController::destroy);
    }

    @Test
    public void everyActivityOpensWithItsViews() {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // Filled before any screen opens, since the detail and play screens start from these
        // fields.
        handOnAMovie();
        bindReal(VideoService.class);
        bindReal(OfflineVideoService.class);
        // A null intent lets Robolectric build a default one for the activity.
        open(SlashActivity.class, null, R.id.progressBar, R.id.tvConnection);
        open(MainActivity.class, null, R.id.toolbar, R.id.tvToolbar, R.id.llSearch, R.id.fragmentContainer,
                R.id.nav_view, R.id.bnav_view, R.id.bannerAdContainer, R.id.rvMain, R.id.llLoadingMore);
        open(MovieDetailActivity.class, null, R.id.tvTitle, R.id.ivPoster, R.id.tvDesc, R.id.tvDesc2,
                R.id.tvSizeAndTime, R.id.spSeason, R.id.ivPlay, R.id.ivDownload, R.id.rectangleAdContainer);
        open(SeriesDetailActivity.class, null, R.id.tvTitle, R.id.tvEpisodes, R.id.spSeason, R.id.rvSeries,
                R.id.progressBar, R.id.bannerAdContainer);
        open(PlayActivity.class, null, R.id.playerView, R.id.tvPlayTitle, R.id.ivwidesmall, R.id.ivAdClose,
                R.id.ad_view_container, R.id.ivBack);
        open(OfflinePlayActivity.class, null, R.id.playerView, R.id.ivwidesmall, R.id.ivBack);
        // All collected problems are reported together in one assertion message.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void everyHostedFragmentOpensWithItsViews() {
        handOnAMovie();
        host(FragmentHolderActivity.class, HOLDER, CategoryFragment.class,
                R.id.tvToolbar, R.id.llSearch, R.id.rvCategory, R.id.llLoadingMore);
        host(FragmentHolderActivityNormalToolbar.class, PLAIN, SearchFragment.class,
                R.id.tvToolbar, R.id.etSearch, R.id.spType, R.id.ivSearch, R.id.recyclerView);
        host(FragmentHolderActivityNormalToolbar.class, PLAIN, MovieRequestFragment.class,
                R.id.etTitle, R.id.btSendReq, R.id.progressBar);
        host(FragmentHolderActivityNormalToolbar.class, PLAIN, VideoGuideFragment.class, R.id.tvUsing, R.id.webView);
        host(FragmentHolderActivityNormalToolbar.class, PLAIN, DownloadFragment.class,
                R.id.tvNoDownload, R.id.recyclerView);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void leavingTheMainScreenOrAHolderReleasesItsAds() {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // Runs the whole lifecycle through destroy, then reads each ad's shadow.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get();
        // Each shadow's destroyed flag must be set once the activity is gone.
        assertTrue(((DestroyedAdView) Shadow.extract(main.bannerAd)).destroyed);
        assertTrue(((DestroyedInterstitialAd) Shadow.extract(main.interstitialAd)).destroyed);
        Intent intent = new Intent(context(), FragmentHolderActivity.class).putExtra(HOLDER, CategoryFragment.class.getSimpleName());
        FragmentHolderActivity holder = Robolectric.buildActivity(FragmentHolderActivity.class, intent)
                .setup().pause().stop().destroy().get();
        assertTrue(((DestroyedAdView) Shadow.extract(holder.adView)).destroyed);
    }

    /** What a tapped row leaves for the detail, play and holder screens (on a device they never open without it). */
    private static void handOnAMovie() {
        String media = MainActivity.baseUrl + "media/";
        ContentHolder.title = "Iron Harbor";
        ContentHolder.description = "A dock worker.";
        ContentHolder.imageUrl = media + "poster1.png";
        ContentHolder.cover = media + "cover1.jpg";
        ContentHolder.videoUrl = media + "movie1.mp4";
        ContentHolder.number = "1";
        // A path to no file, so the offline screen has a path to read but nothing to play.
        ContentHolder.path = "/nonexistent/MMovies-Iron Harbor.mp4";
    }

    /** The real service answers the screen's bind, as the device would bind it. */
    private void bindReal(Class<? extends Service> type) {
        // The same intent is used both to create the service and to register its binder.
        Intent intent = new Intent(context(), type).putExtra("VideoFileID", 7);
        ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
        services.add(controller);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(context(), type), controller.get().onBind(intent));
    }

    private Activity open(Class<? extends Activity> type, Intent intent, int... ids) {
        String name = type.getSimpleName();
        try {
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // A screen that finishes as soon as it opens counts as a failure.
            if (activity.isFinishing()) {
                failures.add(name + " finished at once");
            }
            for (int id : ids) {
                if (activity.findViewById(id) == null) {
                    // The entry name turns the id into a readable message, such as "MainActivity
                    // lacks rvMain".
                    failures.add(name + " lacks " + activity.getResources().getResourceEntryName(id));
                }
            }
            // Any screen with a PlayerView must have received a player from its bound service.
            View player = activity.findViewById(R.id.playerView);
            if (player instanceof PlayerView && ((PlayerView) player).getPlayer() == null) {
                failures.add(name + " got no player from its service");
            }
            return activity;
        } catch (Throwable t) {
            failures.add(name + " can't open: " + t);
            return null;
        }
    }

    private void host(Class<? extends AppCompatActivity> holder, String key, Class<? extends Fragment> fragment,
                      int... ids) {
        Intent intent = new Intent(context(), holder).putExtra(key, fragment.getSimpleName());
        Activity activity = open(holder, intent, ids);
        if (activity != null) {
            Fragment shown = ((AppCompatActivity) activity).getSupportFragmentManager()
                    .findFragmentById(R.id.main_holderFragment);
            // The holder must show the requested fragment type in main_holderFragment, with its
            // view created.
            if (!fragment.isInstance(shown) || shown.getView() == null) {
                failures.add(holder.getSimpleName() + " does not show " + fragment.getSimpleName());
            }
        }
    }
}
