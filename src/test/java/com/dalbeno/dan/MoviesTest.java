/*
 * Robolectric tests that drive the Movies side of the app from the main screen against a stub
 * server. Each test starts MainActivity and waits until the server's home answer fills the genre
 * rows. It taps views, then builds whichever activity the app asked to start, using the intent the
 * app recorded. The screens pass the chosen movie through ContentHolder's static fields, so tests
 * assert on those fields as the hand-off between screens. The server comes from the test support
 * class, and tests that make it fail or drop sources rely on serveNormally to restore it after
 * each test.
 */
package com.dalbeno.dan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalbeno.dan.activity.MainActivity;
import com.dalbeno.dan.activity.MovieDetailActivity;
import com.dalbeno.dan.activity.PlayActivity;
import com.dalbeno.dan.service.VideoService;
import com.dalbeno.dan.uihelper.FragmentHolderActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;

import app.browse.MovieFragment;
import app.stub.StubServer;
import app.storage.prefs.ContentHolder;
import app.ui.adapter.FragmentTabAdapter;

/** Movies, from the main screen: tabs, genre rows, genre and latest lists, the detail, download and play. */
public class MoviesTest extends AppTestSupport {
    /**
     * Longer than 100 characters, so the detail screen shows the first 100 in tvDesc and the rest
     * in tvDesc2.
     */
    private static final String IRON_HARBOR = "A retired dock worker is pulled back into the harbor's night trade when"
            + " his brother goes missing, and he has three days to find him before the ships leave port.";

    /**
     * Runs after every test, so a failing or source-less server never carries over into the next
     * test on the same server.
     */
    @After
    public void serveNormally() {
        server.setFailing(false);
        server.setWithoutSources(false);
    }

    /**
     * Bottom tabs and pager must stay in step both ways: each tab click moves the pager and
     * retitles the toolbar, and a pager move checks the matching tab.
     */
    @Test
    public void tabsAndPagerSwitchTogetherAndTitleTheToolbar() {
        MainActivity main = startMain();
        BottomNavigationView tabs = main.findViewById(R.id.nav_view);
        ViewPager pager = main.findViewById(R.id.fragmentContainer);
        assertTrue(((FragmentTabAdapter) pager.getAdapter()).getItem(0) instanceof MovieFragment);
        // Parallel arrays read by the same index: clicking Series expects page 1 and the title
        // "Series", Download expects page 2, and Movies expects page 0.
        int[] ids = {R.id.navigation_series, R.id.navigation_download, R.id.navigation_home};
        int[] pages = {1, 2, 0};
        String[] titles = {"Series", "Download", "Movies"};
        for (int i = 0; i < ids.length; i++) {
            tabs.findViewById(ids[i]).performClick();
            idle();
            assertEquals(pages[i], pager.getCurrentItem());
            assertEquals(titles[i], text(main, R.id.tvToolbar));
        }
        // Driven from the pager side this time; the third menu item must become checked and the
        // first unchecked.
        pager.setCurrentItem(2);
        idle();
        assertTrue(tabs.getMenu().getItem(2).isChecked());
        assertFalse(tabs.getMenu().getItem(0).isChecked());
    }

    /**
     * Expects three genre rows, each with its poster count and first title, and checks that
     * tapping a poster fills ContentHolder and the detail screen.
     */
    @Test
    public void homeRowsPerGenreAndAPosterOpensItsDetail() {
        MainActivity main = startMain();
        RecyclerView rows = homeRows(main);
        // Once the rows are filled, the loading footer must be hidden.
        assertEquals(View.GONE, main.findViewById(R.id.llLoadingMore).getVisibility());
        String[] genres = {"Action", "Comedy", "Drama"};
        String[] firsts = {"Broken Compass", "Sunday Best", "Harbor Dawn"};
        int[] counts = {5, 4, 5};
        for (int i = 0; i < genres.length; i++) {
            View row = item(rows, i);
            assertEquals(genres[i], ((TextView) row.findViewById(R.id.tvMainText)).getText().toString());
            RecyclerView posters = row.findViewById(R.id.rvSubItem);
            assertEquals(counts[i], posters.getAdapter().getItemCount());
            assertEquals(firsts[i], ((TextView) item(posters, 0).findViewById(R.id.tvTitle)).getText().toString());
        }
        // First poster of the Action row, which is Broken Compass, backed by poster10 and movie10
        // on the server.
        item(item(rows, 0).findViewById(R.id.rvSubItem), 0).performClick();
        MovieDetailActivity detail = open(MovieDetailActivity.class);
        assertTrue(ContentHolder.imageUrl.endsWith("/media/poster10.png"));
        assertTrue(ContentHolder.videoUrl.endsWith("/media/movie10.mp4"));
        assertEquals("Broken Compass", text(detail, R.id.tvTitle));
        assertEquals("A treasure map leads two sailors in opposite directions.", text(detail, R.id.tvDesc));
        // Only the end is fixed here; the megabyte figure before the bar is left unchecked.
        assertTrue(text(detail, R.id.tvSizeAndTime).endsWith("MB | 1h 57m"));
    }

    /**
     * The "More" link of the second row (Comedy) opens a holder titled after that genre, with rows
     * numbered in order.
     */
    @Test
    public void moreListsTheGenreNumberedAndARowOpensItsDetail() {
        MainActivity main = startMain();
        item(homeRows(main), 1).findViewById(R.id.tvMore).performClick();
        FragmentHolderActivity holder = open(FragmentHolderActivity.class);
        assertEquals("Comedy", text(holder, R.id.tvToolbar));
        RecyclerView list = holder.findViewById(R.id.rvCategory);
        String[] titles = {"Sunday Best", "Lemon Grove", "Double Trouble Diner", "Paper Kites"};
        // The list gets its adapter only once the genre's data has arrived, so the test waits for
        // it before counting.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(titles.length, list.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            // Expected numbers are a "0" prefix plus the 1-based position: row 0 gives "01" and
            // row 3 gives "04".
            assertEquals("0" + (i + 1), ((TextView) item(list, i).findViewById(R.id.tvNo)).getText().toString());
            assertEquals(titles[i], ((TextView) item(list, i).findViewById(R.id.tvTitle)).getText().toString());
        }
        // Third row, Double Trouble Diner, whose video is movie6 rather than a number that follows
        // from its position.
        item(list, 2).performClick();
        MovieDetailActivity detail = open(MovieDetailActivity.class);
        assertEquals("Double Trouble Diner", text(detail, R.id.tvTitle));
        assertTrue(ContentHolder.videoUrl.endsWith("/media/movie6.mp4"));
    }

    /**
     * The drawer's "Today upload" entry opens a list titled "Latest" with twelve movies, newest
     * first.
     */
    @Test
    public void todayUploadListsTheNewestMoviesUnderLatest() {
        MainActivity main = startMain();
        // Fires the menu item's handler directly, without opening the drawer.
        main.drawerNavView.getMenu().performIdentifierAction(R.id.nav_today_upload, 0);
        FragmentHolderActivity holder = open(FragmentHolderActivity.class);
        assertEquals("Latest", text(holder, R.id.tvToolbar));
        RecyclerView list = holder.findViewById(R.id.rvCategory);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Harbor Dawn", ((TextView) item(list, 0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Sunday Best", ((TextView) item(list, 1).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void detailSplitsTheDescriptionAndDownloadsAfterConfirming() {
        // Granted up front, so the download runs without a permission prompt in the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Cleared before the detail opens; after the download click the size line reads "1MB" and
        // the button "Download(1+ MB)".
        ContentHolder.sizeMb = 0;
        // Row 0, poster 4, is Iron Harbor, whose description is long enough to split.
        MovieDetailActivity detail = detailFromHome(0, 4);
        assertEquals("Iron Harbor", text(detail, R.id.tvTitle));
        assertEquals(IRON_HARBOR.substring(0, 100), text(detail, R.id.tvDesc));
        // Joining both halves must give back the full text, so nothing is lost or repeated at the
        // split.
        assertEquals(IRON_HARBOR, text(detail, R.id.tvDesc) + text(detail, R.id.tvDesc2));
        detail.findViewById(R.id.ivDownload).performClick();
        idle();
        assertEquals("1MB | 1h 48m", text(detail, R.id.tvSizeAndTime));
        // The confirmation dialog that the download click opens; its yes button starts the
        // download.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are You Sure?", ((TextView) dialog.findViewById(R.id.txt_dia)).getText().toString());
        TextView yes = dialog.findViewById(R.id.btn_yes);
        assertEquals("Download(1+ MB)", yes.getText().toString());
        yes.performClick();
        idle();
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
        // The shadow records enqueued requests instead of downloading, so exactly one request must
        // exist, for the hand-off video URL and a file named after the title.
        ShadowDownloadManager manager = shadowOf((DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, manager.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(manager.getRequest(0));
        assertEquals(ContentHolder.videoUrl, request.getUri().toString());
        assertTrue(request.getDestination().getPath().endsWith("/MMovies/MMovies-Iron Harbor.mp4"));
    }

    /**
     * Tapping play starts PlayActivity, which binds VideoService and shows its player. The player
     * fetches the movie, and the fullscreen, ad-close and back controls take effect.
     */
    @Test
    public void playBindsTheServiceThatPlaysTheMovieAndItsControlsAct() {
        MovieDetailActivity detail = detailFromHome(2, 1);
        // Only the path is kept, so it can be matched against the server's logged "GET <path>"
        // lines.
        String video = URI.create(ContentHolder.videoUrl).getPath();
        // Baseline count, so the later wait only passes on a new fetch of this video.
        long before = count("GET " + video);
        detail.findViewById(R.id.ivPlay).performClick();
        Intent intent = next(PlayActivity.class);
        // Registers the binder of a created VideoService for this intent, so PlayActivity's bind
        // reaches a real service.
        Intent bind = new Intent(context(), VideoService.class);
        ServiceController<VideoService> service = Robolectric.buildService(VideoService.class, bind).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(context(), VideoService.class), service.get().onBind(bind));
        try {
            PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
            idle();
            assertNotNull(((PlayerView) play.findViewById(R.id.playerView)).getPlayer());
            // Proves the player actually requests the movie from the server, not just that it
            // exists.
            waitFor(() -> count("GET " + video) > before);
            assertEquals("Lemon Grove", text(play, R.id.tvPlayTitle));
            // The wide/small toggle turns landscape; back while landscape returns to portrait and
            // must not finish the screen.
            play.findViewById(R.id.ivwidesmall).performClick();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());
            play.onBackPressed();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getRequestedOrientation());
            assertFalse(play.isFinishing());
            // Closing the ad hides both the ad container and the close button itself.
            play.findViewById(R.id.ivAdClose).performClick();
            assertEquals(View.GONE, play.findViewById(R.id.ad_view_container).getVisibility());
            assertEquals(View.GONE, play.findViewById(R.id.ivAdClose).getVisibility());
            play.findViewById(R.id.ivBack).performClick();
            assertTrue(play.isFinishing());
        } finally {
            // Destroyed in finally, so a failed assertion still releases the service.
            service.destroy();
        }
    }

    /**
     * Leaving the Movies tab lets the pager drop its view. Returning refetches the home answer,
     * which must rebuild three rows, not add another three.
     */
    @Test
    public void genreRowsDoNotRepeatWhenTheMoviesTabIsRebuilt() {
        MainActivity main = startMain();
        homeRows(main);
        BottomNavigationView tabs = main.findViewById(R.id.nav_view);
        tabs.findViewById(R.id.navigation_download).performClick();
        // The pager's smooth scroll only ends when settled, and the Movies view is dropped only
        // after that.
        settle(main.findViewById(R.id.fragmentContainer));
        // Guards the premise: if the view survived, the refetch below would not happen.
        assertNull("the Movies tab's view is gone", main.findViewById(R.id.rvMain));
        // Baseline of home fetches, so the wait below needs a new one.
        long fetches = count("GET /api/first/");
        tabs.findViewById(R.id.navigation_home).performClick();
        // Waits for the new fetch and for the loader to hide, so the row count is read after the
        // second answer is applied.
        waitFor(() -> count("GET /api/first/") > fetches && main.findViewById(R.id.llLoadingMore).getVisibility() == View.GONE);
        assertEquals(3, homeRows(main).getAdapter().getItemCount());
    }

    /**
     * Two kinds of bad home answer must both hide the loader: a server error, and a refused
     * connection once the server is stopped.
     */
    @Test
    public void aFailedOrRefusedHomeAnswerHidesTheLoader() throws Exception {
        server.setFailing(true);
        MainActivity main = startMain();
        waitFor(() -> main.findViewById(R.id.llLoadingMore).getVisibility() == View.GONE);
        // The port is kept, so the restarted server listens where the app's base URL points.
        int port = server.port();
        server.stop();
        try {
            MainActivity refused = startMain();
            waitFor(() -> refused.findViewById(R.id.llLoadingMore).getVisibility() == View.GONE);
        } finally {
            // Reassigns the shared server in finally, so later tests get a running one even if
            // this wait fails.
            server = StubServer.start(port);
        }
    }

    /**
     * When the server gives a movie without sources, the hand-off video URL is empty. Confirming a
     * download then shows a toast starting "Download Failed" and enqueues nothing.
     */
    @Test
    public void aPosterWithoutSourcesHandsOnNoVideoAndItsDownloadFails() {
        server.setWithoutSources(true);
        MovieDetailActivity detail = detailFromHome(1, 0);
        assertEquals("Sunday Best", text(detail, R.id.tvTitle));
        assertEquals("", ContentHolder.videoUrl);
        detail.findViewById(R.id.ivDownload).performClick();
        idle();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes)).performClick();
        idle();
        // The toast text is passed as the message, so a failure shows what was actually shown.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Download Failed"));
        assertEquals(0, shadowOf((DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    /**
     * A holder bound to a movie with sources, then rebound to one without, must leave the hand-off
     * video URL empty, not keep the earlier URL. Both a home row and a genre list are checked.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aRowRecycledForAPosterWithoutSourcesHandsOnNoEarlierVideo() {
        // The holders of a home row and of a genre list, bound first to posters that have sources.
        MainActivity main = startMain();
        // Taken from the first MainActivity, while the server still serves sources.
        RecyclerView.ViewHolder homeRow = holder(item(homeRows(main), 1).findViewById(R.id.rvSubItem), 0);
        RecyclerView.ViewHolder genreRow = holder(genreList(main, 1), 0);
        server.setWithoutSources(true);
        // A second main screen whose rows come from the source-less answer.
        MainActivity bare = startMain();
        RecyclerView[] lists = {item(homeRows(bare), 1).findViewById(R.id.rvSubItem), genreList(bare, 1)};
        RecyclerView.ViewHolder[] rows = {homeRow, genreRow};
        for (int i = 0; i < rows.length; i++) {
            ((RecyclerView.Adapter<RecyclerView.ViewHolder>) lists[i].getAdapter()).onBindViewHolder(rows[i], 0);
            rows[i].itemView.performClick();
            assertEquals("", ContentHolder.videoUrl);
        }
    }

    // ---- helpers ----

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Scrolls and waits first, so the lookup below finds a bound holder.
        item(list, position);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The list that a home row's "More" opens, once filled. */
    private static RecyclerView genreList(MainActivity main, int row) {
        // Unlike the earlier "More" test, this waits for a non-empty adapter, since callers bind
        // the rows at once.
        item(homeRows(main), row).findViewById(R.id.tvMore).performClick();
        RecyclerView list = open(FragmentHolderActivity.class).findViewById(R.id.rvCategory);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static MainActivity startMain() {
        // The network is set to Wi-Fi before every start.
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // Clears pending starts, so next() and open() only see activities started after this main
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The Movies tab's genre rows, once the home answer has filled them. */
    private static RecyclerView homeRows(Activity main) {
        // Waits for the view first, since the pager may not have attached the Movies fragment yet.
        waitFor(() -> main.findViewById(R.id.rvMain) != null);
        RecyclerView rows = main.findViewById(R.id.rvMain);
        // The adapter may be set before the home answer arrives, so an empty one is not enough.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    /** Opens a movie's detail the way the user does: a poster of a genre row on the Movies tab. */
    private static MovieDetailActivity detailFromHome(int row, int poster) {
        MainActivity main = startMain();
        item(item(homeRows(main), row).findViewById(R.id.rvSubItem), poster).performClick();
        return open(MovieDetailActivity.class);
    }

    /** The view of a list's row, scrolled into place. */
    private static View item(RecyclerView list, int position) {
        // Scrolling doesn't create the holder at once, so the test waits until the position has
        // one.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The intent of the activity that the app has just started, which must be of that type. */
    private static Intent next(Class<? extends Activity> type) {
        // Takes the oldest recorded start off the queue, so each call consumes one started
        // activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the activity that the app has just started, with the app's own intent. */
    private static <T extends Activity> T open(Class<T> type) {
        // Built with the app's own intent, so any extras the app set reach the screen.
        T activity = Robolectric.buildActivity(type, next(type)).setup().get();
        idle();
        return activity;
    }

    /** How many requests the stub server has seen that start so. */
    private static long count(String request) {
        // Prefix match: "GET /api/first/" counts every home fetch whatever follows in the request
        // line.
        return server.requests().stream().filter(r -> r.startsWith(request)).count();
    }

    /** Ends the pager's smooth scroll as the frames a device draws would; Robolectric draws none. */
    private static void settle(ViewPager pager) {
        // Advancing the clock one second lets the scroll's duration pass before the final frames
        // are computed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll(); // the last frame of the scroll
        pager.computeScroll(); // the frame after it, which ends the scroll
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs the main looper's pending tasks without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
