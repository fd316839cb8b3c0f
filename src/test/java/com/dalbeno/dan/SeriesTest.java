/*
 * Drives the app's series screens in Robolectric against the in-process server from the test base:
 * MainActivity's series tab, the paging of its list, and the SeriesDetailActivity a row opens,
 * with its seasons, playback and downloads. Each scenario builds a MainActivity, clicks a row,
 * takes the intent Robolectric recorded and builds the detail from it. A hook runs between the
 * click and the detail's creation, so it can change ContentHolder or make the server fail before
 * the detail's first requests. ContentHolder's static fields and SeriesListFragment's companion
 * page number carry data between screens, so the page number is reset before each test and the
 * server's failure switch after it. Downloads are checked through the requests the shadow
 * DownloadManager records.
 */
package com.dalbeno.dan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbeno.dan.activity.MainActivity;
import com.dalbeno.dan.activity.PlayActivity;
import com.dalbeno.dan.activity.SeriesDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import app.browse.SeriesListFragment;
import app.storage.prefs.ContentHolder;
import app.stub.StubServer;

public class SeriesTest extends AppTestSupport {
    /**
     * String.format puts the page number in the fifth path segment (index 4), which the stub
     * server reads as the page; the result matches an entry of server.requests(), kept as "METHOD
     * path", e.g. page 1 gives "GET
     * /api/serie/by/filtres/1/created/0/YOUR_API_TOKEN/YOUR_PURCHASE_CODE/".
     */
    private static final String PAGE = "GET /api/serie/by/filtres/%d/created/0/YOUR_API_TOKEN/YOUR_PURCHASE_CODE/";

    /**
     * Companion state is static, so a page number set by one test would otherwise carry into the
     * next test's first list load.
     */
    @Before
    public void freshProcess() {
        // The page number lives in SeriesListFragment's companion; a newly started app has it at 0.
        SeriesListFragment.Companion.setPageNumber(0);
    }

    /**
     * Clears the switch even when a test stops between setFailing(true) and setFailing(false);
     * while it is on, the stub server answers every request with 500.
     */
    @After
    public void serverBack() {
        server.setFailing(false);
    }

    /** MainActivity with its second tab chosen and the first page of series shown. */
    private static RecyclerView seriesTab(MainActivity main) {
        // Selects the series item of the bottom navigation; the toolbar check fails at once if the
        // tab did not switch.
        main.findViewById(R.id.navigation_series).performClick();
        assertEquals("Series", ((TextView) main.findViewById(R.id.tvToolbar)).getText().toString());
        View page = null;
        // Of the fragments the manager holds, the last SeriesListFragment found gives the view;
        // with none, page stays null and the lookup below throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SeriesListFragment) {
                page = f.getView();
            }
        }
        RecyclerView list = page.findViewById(R.id.rvCategory);
        // The first page is complete when the list shows SERIES_PAGE_SIZE rows, which is 2, the
        // count the stub server puts on each page.
        waitFor(() -> list.getChildCount() == StubServer.SERIES_PAGE_SIZE);
        return list;
    }

    private static String rowTitle(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvTitle)).getText().toString();
    }

    /** Clicks series row `row`; `beforeDetail` runs before the detail it starts is created. */
    private static SeriesDetailActivity openRow(MainActivity main, RecyclerView list, int row, Runnable beforeDetail) {
        // The click starts no real activity; Robolectric only records the intent, which is taken
        // next and checked to target SeriesDetailActivity.
        list.getChildAt(row).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SeriesDetailActivity.class.getName(), next.getComponent().getClassName());
        // Runs after the click has filled ContentHolder and before the detail's setup, so whatever
        // it changes, such as ContentHolder.number or the server's failure switch, is what the
        // detail's first requests see.
        beforeDetail.run();
        return Robolectric.buildActivity(SeriesDetailActivity.class, next).setup().get();
    }

    private static SeriesDetailActivity openSeries(int row, Runnable beforeDetail) {
        // A new MainActivity on each call, so each opening starts from the first series page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return openRow(main, seriesTab(main), row, beforeDetail);
    }

    private static RecyclerView episodes(SeriesDetailActivity detail) {
        return detail.findViewById(R.id.rvSeries);
    }

    /**
     * The progress bar goes once the season request ends, whether it succeeded or failed; the
     * failing case below relies on both.
     */
    private static void waitForSeasons(SeriesDetailActivity detail) {
        waitFor(() -> detail.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    /** Clicks an episode's download icon and answers the confirmation with "yes". */
    private static void download(SeriesDetailActivity detail, int row) {
        episodes(detail).getChildAt(row).findViewById(R.id.ivDownload).performClick();
        // The latest dialog is the one the icon click showed; the title check confirms it is the
        // confirmation.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are You Sure?", ((TextView) dialog.findViewById(R.id.txt_dia)).getText().toString());
        dialog.findViewById(R.id.btn_yes).performClick();
    }

    private static ShadowDownloadManager downloads() {
        // The shadow DownloadManager records enqueued requests without transferring anything, so
        // tests count and inspect them.
        return shadowOf((DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private static String lastDestination() {
        ShadowDownloadManager dm = downloads();
        // The newest request sits at index count - 1; with no request there is nothing there, so
        // callers check the count first.
        DownloadManager.Request request = dm.getRequest(dm.getRequestCount() - 1);
        return shadowOf(request).getDestination().getPath();
    }

    @SuppressWarnings("unchecked")
    private static void scrolledToEnd(RecyclerView list) throws Exception {
        // With every row laid out inside the NestedScrollView the list itself never scrolls, so what
        // RecyclerView reports once its last row is shown is handed to its listeners here.
        Field f = RecyclerView.class.getDeclaredField("mScrollListeners");
        f.setAccessible(true);
        for (RecyclerView.OnScrollListener l : (List<RecyclerView.OnScrollListener>) f.get(list)) {
            // A dy of 10 reports a downward scroll of the list, with dx 0.
            l.onScrolled(list, 0, 10);
        }
    }

    /** Scroll events at the bottom of the tab's NestedScrollView, one after another. */
    private static void scrollEventsAtTheBottom(RecyclerView list, int events) throws Exception {
        // The RecyclerView is expected two levels below the NestedScrollView; a change to that
        // nesting breaks this cast.
        NestedScrollView scroll = (NestedScrollView) list.getParent().getParent();
        // The child's bottom minus the viewport height is the largest scroll offset, e.g. a 3000
        // px child in a 1000 px view gives scrollY 2000.
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
        Field f = NestedScrollView.class.getDeclaredField("mOnScrollChangeListener");
        f.setAccessible(true);
        // The private listener is called directly, once per event, all at the same scrollY, so
        // several bottom events arrive without the position changing between them.
        for (int i = 0; i < events; i++) {
            ((NestedScrollView.OnScrollChangeListener) f.get(scroll)).onScrollChange(scroll, 0, scroll.getScrollY(), 0, 0);
        }
    }

    private static void drag(View view) {
        // All three events share down time t, and the finger moves from y 200 to y 120 within 40
        // ms; an upward drag of 80 px pulls the content toward its end.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 120, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, 120, 0));
    }

    @Test
    public void seriesTabPagesOnDragToTheEndAndOpensTheDetail() throws Exception {
        // Starting at 5 shows that the tab's first load asks for page 0 whatever the companion
        // held, as the two request checks below prove.
        SeriesListFragment.Companion.setPageNumber(5); // where an earlier list had paged to
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = seriesTab(main);
        assertTrue(server.requests().contains(String.format(PAGE, 0)));
        assertFalse(server.requests().contains(String.format(PAGE, 5)));
        assertEquals("Green Valley", rowTitle(list, 0));
        assertEquals("Night Shift", rowTitle(list, 1));

        View loadingMore = ((View) list.getParent()).findViewById(R.id.llLoadingMore);
        scrolledToEnd(list); // no drag yet: no next page
        assertEquals(View.GONE, loadingMore.getVisibility());
        // Only after a drag does the next end-of-list report load a page, shown by the loading row
        // turning visible.
        drag(list);
        scrolledToEnd(list);
        assertEquals(View.VISIBLE, loadingMore.getVisibility());
        // Page 1 holds one series, so the list grows from 2 to 3 rows, and the loading row hides
        // again once it is in.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, loadingMore.getVisibility());
        assertTrue(server.requests().contains(String.format(PAGE, 1)));
        assertEquals("Kitchen Rules", rowTitle(list, 2));

        // Several scroll events at the bottom while the next page loads ask for that page once.
        long pages = server.requests().stream().filter(r -> r.startsWith("GET /api/serie/by/filtres/")).count();
        // With three series, page 2 starts at index 4 and the stub server answers it with an empty
        // list; it must still be asked for only once, giving pages + 1.
        scrollEventsAtTheBottom(list, 3);
        settle();
        assertEquals(pages + 1, server.requests().stream().filter(r -> r.startsWith("GET /api/serie/by/filtres/")).count());

        // Cleared first, so the equality below shows that the row click writes the rating rather
        // than leaving an earlier value.
        ContentHolder.rating = "";
        String ratingLine = ((TextView) list.getChildAt(0).findViewById(R.id.tvRating)).getText().toString();
        String episodesLine = ((TextView) list.getChildAt(0).findViewById(R.id.tvEpisode)).getText().toString();
        // The hook does nothing, so the detail is built with ContentHolder exactly as the click
        // left it.
        SeriesDetailActivity detail = openRow(main, list, 0, () -> { });
        assertEquals("Green Valley", ContentHolder.title);
        assertTrue(ContentHolder.imageUrl, ContentHolder.imageUrl.endsWith("/media/serie1.png"));
        assertTrue(ContentHolder.cover, ContentHolder.cover.endsWith("/media/serie1-cover.jpg"));
        // ContentHolder.director takes the row's episode line and ContentHolder.number the series
        // id 1, which the detail's season request uses.
        assertEquals(episodesLine, ContentHolder.director);
        assertEquals("1", ContentHolder.number);
        assertEquals(ratingLine, ContentHolder.rating);
        assertEquals("Green Valley", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("A small valley town and the families who keep it running.",
                ((TextView) detail.findViewById(R.id.tvDesc)).getText().toString());
        assertEquals(episodesLine, ((TextView) detail.findViewById(R.id.tvEpisodes)).getText().toString());
        waitFor(() -> server.requests().contains("GET /media/serie1-cover.jpg")); // the cover, shown by the detail only
    }

    @Test
    public void detailShowsSeasonsPlaysAndDownloadsEpisodes() {
        // Granted before the detail exists, so the first download below enqueues instead of asking
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SeriesDetailActivity detail = openSeries(0, () -> { });
        waitForSeasons(detail);
        // Series id 1 sits in the fifth segment, and the stub server answers it with that series'
        // seasons.
        assertTrue(server.requests().contains("GET /api/season/by/serie/1/YOUR_API_KEY/YOUR_APP_ID/"));
        Spinner seasons = detail.findViewById(R.id.spSeason);
        SpinnerAdapter adapter = seasons.getAdapter();
        assertEquals(2, adapter.getCount());
        // The adapter's item view shows each season's title in its tvRating text view.
        assertEquals("Season 1", ((TextView) adapter.getView(0, null, seasons).findViewById(R.id.tvRating)).getText().toString());
        assertEquals("Season 2", ((TextView) adapter.getView(1, null, seasons).findViewById(R.id.tvRating)).getText().toString());
        // The first season is shown to begin with, and it has two episodes.
        assertEquals(2, episodes(detail).getAdapter().getItemCount());

        // Playing writes the episode's video URL and title into ContentHolder and starts
        // PlayActivity, so title now holds the episode's title instead of the series'.
        episodes(detail).getChildAt(1).findViewById(R.id.ivPlay).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(ContentHolder.videoUrl, ContentHolder.videoUrl.endsWith("/media/ep112.mp4"));
        assertEquals("Episode 2", ContentHolder.title);

        download(detail, 1); // the first season's list, as the spinner's first selection shows it
        assertEquals(1, downloads().getRequestCount());
        // The path is "MMovies/MMovies-" + series title + episode title + ".mp4"; "Green Valley"
        // and "Episode 2" give "MMovies-Green ValleyEpisode 2.mp4", with no separator between the
        // titles.
        assertTrue(lastDestination(), lastDestination().endsWith("MMovies/MMovies-Green ValleyEpisode 2.mp4"));
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());

        // Choosing the second season swaps the list for its single episode; row 0 then holds that
        // season's Episode 1, whose video is ep121.
        seasons.setSelection(1);
        waitFor(() -> episodes(detail).getChildCount() == 1);
        episodes(detail).getChildAt(0).findViewById(R.id.ivPlay).performClick();
        assertTrue(ContentHolder.videoUrl, ContentHolder.videoUrl.endsWith("/media/ep121.mp4"));
        download(detail, 0); // a list after choosing a season
        // Requests build up within the test, so the second download brings the count to 2.
        assertEquals(2, downloads().getRequestCount());
        assertTrue(lastDestination(), lastDestination().endsWith("MMovies/MMovies-Green ValleyEpisode 1.mp4"));
    }

    @Test
    public void failedSeasonsOneSeasonAndNoStoragePermission() {
        // Failing is switched on only after the click, so the series list had loaded, but the
        // detail's season request is answered with 500.
        SeriesDetailActivity failed = openSeries(0, () -> server.setFailing(true));
        waitForSeasons(failed);
        // After a failed season request, the detail sets no adapter on either the spinner or the
        // episode list.
        assertNull(((Spinner) failed.findViewById(R.id.spSeason)).getAdapter());
        assertNull(episodes(failed).getAdapter());
        // Switched off before the next openings, which need the series page to load.
        server.setFailing(false);

        // A series whose season list comes back empty shows no season and no episode.
        SeriesDetailActivity none = openSeries(0, () -> ContentHolder.number = "99");
        waitForSeasons(none);
        assertEquals(0, ((Spinner) none.findViewById(R.id.spSeason)).getAdapter().getCount());
        assertEquals(0, episodes(none).getAdapter().getItemCount());

        // Row 1 is Night Shift, which has one season of three episodes.
        SeriesDetailActivity single = openSeries(1, () -> { });
        waitForSeasons(single);
        Spinner seasons = single.findViewById(R.id.spSeason);
        assertEquals(1, seasons.getAdapter().getCount());
        // With only one season, no selection listener is set, so the episode list stays the one
        // the season load produced.
        assertNull(seasons.getOnItemSelectedListener());
        assertEquals(3, episodes(single).getAdapter().getItemCount());

        // No storage permission: the download asks for it and enqueues nothing.
        Object onCreateRequest = shadowOf(single).getLastRequestedPermission();
        download(single, 0);
        // The click made its own permission request, distinct from the one recorded before it,
        // which is null if none was made.
        assertNotSame(onCreateRequest, shadowOf(single).getLastRequestedPermission());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(single).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, downloads().getRequestCount());
        // No toast either, since the download never started.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Granted, the same confirmation downloads from this list, which no spinner selection replaced.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        download(single, 2);
        // Episode 3 is row 2 of the single season, and this is the test's first enqueued request.
        assertEquals(1, downloads().getRequestCount());
        assertTrue(lastDestination(), lastDestination().endsWith("MMovies/MMovies-Night ShiftEpisode 3.mp4"));
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
    }
}
