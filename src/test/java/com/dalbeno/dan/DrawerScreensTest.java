/*
 * Robolectric tests of the screens reached from MainActivity's drawer and search bar, run against
 * the shared stub server. The search screen is driven by typing, the type spinner and the search
 * icon, and each test waits until the server has logged the query and every call is answered.
 * Other tests cover the holder titles, movie request posting (including failure and an answer that
 * arrives after the screen closes), the guide web view, the rating dialog's store and feedback
 * paths, the share chooser, and an unknown fragment name. ContentHolder.toolbarTitle and the
 * server's failing flag are reset around every test because both are static.
 */
package com.dalbeno.dan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.dalbeno.dan.activity.MainActivity;
import com.dalbeno.dan.activity.MovieDetailActivity;
import com.dalbeno.dan.network.model.PosterC;
import com.dalbeno.dan.uihelper.FragmentHolderActivity;
import com.dalbeno.dan.uihelper.FragmentHolderActivityNormalToolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.storage.prefs.ContentHolder;
import app.ui.adapter.MovieAdapter;
import app.ui.movies.SearchFragment;
import app.ui.movies.VideoGuideFragment;

/**
 * Extends AppTestSupport, whose static stub server keeps its request log across tests; the helpers
 * therefore count new entries rather than totals.
 */
public class DrawerScreensTest extends AppTestSupport {
    /**
     * The address that a five-star rating must open.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.dalbeno.dan";
    /**
     * The request line the stub server logs for a search, with the search text in the %s slot;
     * searches counts exact matches only.
     */
    private static final String SEARCH = "GET /api/search/%s/YOUR_API_KEY/YOUR_APP_ID/";

    @Before
    public void online() {
        // Wi-Fi is the active network, so every screen here takes its online path.
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // ContentHolder.toolbarTitle is static and outlives each test, and several tests assert
        // toolbar titles.
        ContentHolder.toolbarTitle = "";
    }

    @After
    public void answering() {
        // The server is shared, so a failing flag set by one test must not carry over to the next.
        server.setFailing(false);
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Pops the next started activity's intent and checks its target. */
    private static Intent next(Activity from, Class<?> target) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // activity, or null when none is left.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Activity from, Class<T> holder) {
        // Builds the holder from the intent actually started, so the extras set by the source
        // screen choose its fragment.
        return Robolectric.buildActivity(holder, next(from, holder)).setup().get();
    }

    /** Picks a drawer entry the way the NavigationView does, from the drawer opened. */
    private static void drawer(MainActivity activity, int itemId) {
        // false opens the drawer without animation, so the selection starts from an open drawer.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        activity.onNavigationItemSelected(activity.drawerNavView.getMenu().findItem(itemId));
        // A device redraws the sliding drawer frame by frame (computeScroll); Robolectric draws nothing.
        for (int i = 0; i < 50 && activity.drawerLayout.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.drawerLayout.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    private static String toolbar(Activity holder) {
        return ((TextView) holder.findViewById(R.id.tvToolbar)).getText().toString();
    }

    private static long searches(String text) {
        // Counts the logged requests equal to the formatted line; for "Harbor" the text fills the
        // first slot of SEARCH.
        return server.requests().stream().filter(String.format(SEARCH, text)::equals).count();
    }

    /** Runs an action of the search screen and waits until its query and any other are answered. */
    private static void search(String text, Runnable action) {
        // The count is taken before the action, so the wait ends only when a new request for this
        // text arrives, not on an earlier one.
        long before = searches(text);
        action.run();
        waitFor(() -> searches(text) > before);
        // Lets 200 ms of main-looper time pass so work delayed by that much can run; settle then
        // waits for every call still queued or running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settle();
    }

    private static List<String> listed(Activity holder) {
        RecyclerView list = holder.findViewById(R.id.recyclerView);
        // With no adapter yet the list counts as empty; otherwise the titles come from the
        // adapter's posters field.
        List<PosterC> posters = list.getAdapter() == null ? new ArrayList<>() : ((MovieAdapter) list.getAdapter()).posters;
        return posters.stream().map(PosterC::getTitle).collect(Collectors.toList());
    }

    private static FragmentHolderActivityNormalToolbar openSearch() {
        MainActivity activity = main();
        // The search bar on MainActivity starts the holder activity with the search fragment.
        activity.findViewById(R.id.llSearch).performClick();
        FragmentHolderActivityNormalToolbar holder = open(activity, FragmentHolderActivityNormalToolbar.class);
        // the first answers (no text yet) arrive before anything is typed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
        return holder;
    }

    @Test
    public void searchByTypingSpinnerAndButtonThenOpenResult() {
        FragmentHolderActivityNormalToolbar holder = openSearch();
        EditText text = holder.findViewById(R.id.etSearch);
        Spinner type = holder.findViewById(R.id.spType);

        // Typing alone sends the search; no button is pressed.
        search("Harbor", () -> text.setText("Harbor"));
        assertEquals(Arrays.asList("Harbor Dawn", "Iron Harbor"), listed(holder));
        // two searches in flight at once: each answer replaces the list, they don't add up
        search("Harbor", () -> {
            text.setText("Harbor");
            holder.findViewById(R.id.ivSearch).performClick();
        });
        assertEquals(Arrays.asList("Harbor Dawn", "Iron Harbor"), listed(holder));
        // Robolectric's setSelection(int) calls the listener besides the layout's own call; this one doesn't
        search("Harbor", () -> type.setSelection(1, false));
        // Position 1 of the type spinner is "Series".
        assertEquals("Series", type.getSelectedItem());
        assertEquals(Arrays.asList("Harbor Dawn", "Iron Harbor"), listed(holder));
        // with "Series" chosen, typing sets the new search's URL too
        search("Signal", () -> text.setText("Signal"));
        // Only the typed text changed from the previous step, and the list now holds the single
        // matching title.
        assertEquals(Arrays.asList("The Last Signal"), listed(holder));
        search("Signal", () -> holder.findViewById(R.id.ivSearch).performClick());
        assertEquals(Arrays.asList("The Last Signal"), listed(holder));

        RecyclerView list = holder.findViewById(R.id.recyclerView);
        // Measured and laid out so that the view holder for position 0 exists and can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A result tap starts MovieDetailActivity and leaves the tapped poster's title in
        // ContentHolder.title.
        next(holder, MovieDetailActivity.class);
        assertEquals("The Last Signal", ContentHolder.title);
    }

    @Test
    public void mainSearchBarAndHolderSearchIconOpenTitledSearch() {
        FragmentHolderActivityNormalToolbar fromMain = openSearch();
        assertEquals("Search", toolbar(fromMain));
        // The holder's public fragment field shows which fragment the extra chose.
        assertTrue(fromMain.fragment instanceof SearchFragment);

        MainActivity activity = main();
        drawer(activity, R.id.nav_today_upload);
        FragmentHolderActivity latest = open(activity, FragmentHolderActivity.class);
        // Cleared again after the Latest holder opened, so the "Search" title asserted next comes
        // from the search click path alone.
        ContentHolder.toolbarTitle = "";
        latest.findViewById(R.id.llSearch).performClick();
        FragmentHolderActivityNormalToolbar fromHolder = open(latest, FragmentHolderActivityNormalToolbar.class);
        assertEquals("Search", toolbar(fromHolder));
        assertTrue(fromHolder.fragment instanceof SearchFragment);
    }

    @Test
    public void emptyTextListsEveryMovieAndFailedSearchHidesLoader() {
        FragmentHolderActivityNormalToolbar holder = openSearch();
        EditText text = holder.findViewById(R.id.etSearch);
        search("Harbor", () -> text.setText("Harbor"));
        // Empty text brings back the server's full list, which is 12 titles.
        search("", () -> text.setText(""));
        assertEquals(12, listed(holder).size());

        // From here the server fails each call; the loader must still end hidden and the list
        // empty.
        server.setFailing(true);
        search("Kites", () -> text.setText("Kites"));
        assertEquals(View.GONE, holder.findViewById(R.id.llLoadingMore).getVisibility());
        assertTrue(listed(holder).isEmpty());
    }

    @Test
    public void drawerEntriesTitleTheirHolders() {
        MainActivity activity = main();
        // Latest opens the plain holder, while the other entries open the normal-toolbar holder;
        // items and titles are paired by index.
        drawer(activity, R.id.nav_today_upload);
        assertEquals("Latest", toolbar(open(activity, FragmentHolderActivity.class)));
        int[] items = {R.id.nav_downloaded, R.id.nav_movie_request, R.id.nav_video_guide};
        String[] titles = {"Downloaded Videos", "Movie Request", "Application Guide"};
        for (int i = 0; i < items.length; i++) {
            drawer(activity, items[i]);
            assertEquals(titles[i], toolbar(open(activity, FragmentHolderActivityNormalToolbar.class)));
        }
    }

    private static FragmentHolderActivityNormalToolbar movieRequest() {
        MainActivity activity = main();
        drawer(activity, R.id.nav_movie_request);
        return open(activity, FragmentHolderActivityNormalToolbar.class);
    }

    private static TextView send(FragmentHolderActivityNormalToolbar holder, String title) {
        ((EditText) holder.findViewById(R.id.etTitle)).setText(title);
        TextView button = holder.findViewById(R.id.btSendReq);
        button.performClick();
        assertEquals("Sending", button.getText().toString());
        assertEquals(View.VISIBLE, holder.findViewById(R.id.progressBar).getVisibility());
        waitFor(() -> button.getText().toString().equals("Send Request"));
        assertEquals(View.GONE, holder.findViewById(R.id.progressBar).getVisibility());
        return button;
    }

    @Test
    public void movieRequestIsPostedAndToasted() {
        send(movieRequest(), "Arrival");
        // The title just sent is the last one the server recorded.
        assertEquals("Arrival", server.movieRequests().get(server.movieRequests().size() - 1));
        assertTrue(server.requests().contains("POST /api/movie_requests"));
        assertEquals("Sent Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedMovieRequestRestoresButtonAndHidesProgress() {
        server.setFailing(true);
        // The count is taken before sending; a failing server records nothing, yet send still
        // checks that the button and progress bar are restored.
        int kept = server.movieRequests().size();
        send(movieRequest(), "Dune");
        assertEquals(kept, server.movieRequests().size());
    }

    @Test
    public void aMovieRequestAnsweredAfterItsScreenClosedChangesNothing() {
        MainActivity activity = main();
        drawer(activity, R.id.nav_movie_request);
        ActivityController<FragmentHolderActivityNormalToolbar> screen = Robolectric.buildActivity(
                FragmentHolderActivityNormalToolbar.class, next(activity, FragmentHolderActivityNormalToolbar.class)).setup();
        ((EditText) screen.get().findViewById(R.id.etTitle)).setText("Heat");
        screen.get().findViewById(R.id.btSendReq).performClick();
        // The screen is destroyed before the answer arrives; settle then lets the call finish.
        screen.pause().stop().destroy();
        settle();
        // The server received the request, yet no toast at all was shown in this test.
        assertTrue(server.movieRequests().contains("Heat"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applicationGuideLoadsPageWithScriptAndStorage() {
        MainActivity activity = main();
        drawer(activity, R.id.nav_video_guide);
        FragmentHolderActivityNormalToolbar holder = open(activity, FragmentHolderActivityNormalToolbar.class);
        assertTrue(holder.fragment instanceof VideoGuideFragment);
        assertEquals("Application \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u1014\u100a\u103a\u1038",
                ((TextView) holder.findViewById(R.id.tvUsing)).getText().toString());
        WebView web = holder.findViewById(R.id.webView);
        // The guide loads this fixed page address into the web view.
        assertEquals("https://videos.example/video_guides", shadowOf(web).getLastLoadedUrl());
        // Both JavaScript and DOM storage are switched on in the web view's settings.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
    }

    private static RatingDialog shownRating() {
        // The most recent dialog must be the rating dialog and be showing.
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void submitFeedback(RatingDialog dialog, float stars, String feedback) {
        // Sets the stars and feedback text, submits through the dialog's own method, and expects a
        // log line under the tag "FragmentActivity.TAG" whose text is "Feedback:" followed by the
        // feedback.
        dialog.getRatingBarView().setRating(stars);
        ((EditText) dialog.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_feedback)).setText(feedback);
        dialog.getFormSumbitTextView().performClick();
        assertTrue(ShadowLog.getLogsForTag("FragmentActivity.TAG").stream()
                .anyMatch(l -> l.msg.equals("Feedback:" + feedback)));
    }

    @Test
    public void startupPromptOnSeventhSessionLogsFeedback() {
        // Writes a session count of 7 into the rating dialog's preferences before MainActivity
        // starts; commit writes synchronously, so the value is in place when the activity reads
        // it.
        context().getSharedPreferences("RatingDialog", Context.MODE_PRIVATE).edit().putInt("session_count", 7).commit();
        MainActivity activity = main();
        RatingDialog prompt = shownRating();
        // below the threshold of 3 the form opens instead of the store
        submitFeedback(prompt, 2, "More comedies");
        assertFalse(prompt.isShowing());
        // The feedback path closes the prompt without starting any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void drawerRateOpensStoreOrLogsFeedback() {
        MainActivity activity = main();
        // With fresh preferences, starting MainActivity shows no rating dialog.
        assertNull(ShadowDialog.getLatestDialog());
        drawer(activity, R.id.nav_rating);
        // Five stars starts the store intent at once, with no submit click.
        shownRating().getRatingBarView().setRating(5);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());

        drawer(activity, R.id.nav_rating);
        // Half a star is below the threshold, so the feedback form is used instead of the store.
        submitFeedback(shownRating(), 0.5f, "Subtitles please");
    }

    @Test
    public void shareOpensChooserWithAppNameAndText() {
        MainActivity activity = main();
        drawer(activity, R.id.nav_share_app);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share entry starts a chooser titled "Share With" that wraps a plain-text SEND
        // intent, with the app name as its subject.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share With", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("\u1019\u103c\u1014\u103a\u1019\u102c"));
        // The share text must include the store address prefix.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void unknownFragmentNameClosesHolder() {
        // The extra key is the holder's own class name followed by ".EXTRA_DISPLAY_FRAGMENT"; a
        // value that names no fragment makes the holder finish during setup.
        Intent intent = new Intent(context(), FragmentHolderActivityNormalToolbar.class)
                .putExtra("FragmentHolderActivityNormalToolbar.EXTRA_DISPLAY_FRAGMENT", "NoSuchFragment");
        assertTrue(Robolectric.buildActivity(FragmentHolderActivityNormalToolbar.class, intent).setup().get().isFinishing());
    }
}
