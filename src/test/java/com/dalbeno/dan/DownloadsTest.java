/*
 * Robolectric tests of the downloads screen. Each test places files in the external storage's
 * MMovies folder, then opens the list either from MainActivity's download tab or from the drawer's
 * holder activity. They check that only .mp4 files are listed, with the thumbnail frame and title,
 * and that a row opens OfflinePlayActivity bound to OfflineVideoService. They also check that
 * deletion asks first and reloads the list, and that the empty-state text shows when there is no
 * folder or no match. The lists are measured and laid out by hand so their rows exist.
 */
package com.dalbeno.dan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbeno.dan.activity.MainActivity;
import com.dalbeno.dan.activity.OfflinePlayActivity;
import com.dalbeno.dan.service.OfflineVideoService;
import com.dalbeno.dan.uihelper.FragmentHolderActivityNormalToolbar;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import app.browse.DownloadFragment;
import app.storage.prefs.ContentHolder;

/**
 * Extends AppTestSupport for the stub server, setNetwork and the looper helpers.
 */
public class DownloadsTest extends AppTestSupport {

    private static File folder() {
        // Files created under this folder are the ones the download fragment lists, as the counts
        // below show.
        return new File(Environment.getExternalStorageDirectory(), "MMovies");
    }

    /** A file in MMovies; a video gets the frame its thumbnail is taken from (64x48, 2 s: the frame at 1 s). */
    private static File download(String name, Bitmap frame) throws IOException {
        File file = new File(folder(), name);
        // The folder is made before createNewFile, which fails when the parent directory does not
        // exist; mkdirs only returns false when the folder is already there, so repeated calls are
        // harmless.
        folder().mkdirs();
        // createNewFile returns false for a name that already exists, so each name can be created
        // only once per test.
        assertTrue(file.createNewFile());
        if (frame != null) {
            String path = file.getAbsolutePath();
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
            // Frame times are given in microseconds, so 1_000_000L places the frame at 1 s.
            ShadowMediaMetadataRetriever.addFrame(path, 1_000_000L, frame);
        }
        return file;
    }

    private static MainActivity startMain() {
        // setup takes the activity through create, start and resume; idle then runs whatever those
        // steps posted to the main thread.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** The drawer's "Downloaded Videos": the holder activity started with MainActivity's own intent. */
    private static FragmentHolderActivityNormalToolbar openFromDrawer() {
        MainActivity main = startMain();
        // Calls the navigation handler directly with the menu item instead of tapping the drawer.
        main.onNavigationItemSelected(main.drawerNavView.getMenu().findItem(R.id.nav_downloaded));
        // The holder is built from the intent MainActivity actually started, so its extras decide
        // which fragment it shows.
        Intent next = shadowOf(main).getNextStartedActivity();
        FragmentHolderActivityNormalToolbar holder =
                Robolectric.buildActivity(FragmentHolderActivityNormalToolbar.class, next).setup().get();
        idle();
        assertEquals("Downloaded Videos", ((TextView) holder.findViewById(R.id.tvToolbar)).getText().toString());
        return holder;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the activity's fragments, so it works for both MainActivity and the holder
     * activity.
     */
    private static View downloadView(Activity activity) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().getFragments()) {
            if (f instanceof DownloadFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no DownloadFragment");
    }

    private static RecyclerView list(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // A RecyclerView creates no child rows until it is measured and laid out; without this,
        // getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String title(RecyclerView list, int row) {
        // The row index is a child index, which matches the adapter position only while every row
        // fits in the 1920-pixel layout.
        return ((TextView) list.getChildAt(row).findViewById(R.id.homeItemTvTitle)).getText().toString();
    }

    private static boolean noDownloadShown(View root) {
        return root.findViewById(R.id.tvNoDownload).getVisibility() == View.VISIBLE;
    }

    @Test
    public void downloadTabListsTheMp4sAndARowPlaysItsFile() throws Exception {
        // No active network, so the screen takes the offline path the title assertion below relies
        // on.
        setNetwork(-1);
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GREEN);
        File movie = download("MMovies-Inception.mp4", frame);
        // A non-video file in the same folder; the count of 1 below shows that it is skipped.
        download("notes.txt", null);
        MainActivity main = startMain();
        // The bottom navigation's download tab, which shows the fragment inside MainActivity
        // itself.
        main.findViewById(R.id.navigation_download).performClick();
        idle();
        assertEquals("Download", ((TextView) main.findViewById(R.id.tvToolbar)).getText().toString());

        View root = downloadView(main);
        RecyclerView list = list(root);
        assertFalse(noDownloadShown(root));
        assertEquals(1, list.getAdapter().getItemCount());
        // Offline the title goes through formatTitle: ".mp4" is dropped. (OfflineAdapter strips the
        // device's "/storage/emulated/0/MMovies/"; Robolectric's external storage lies elsewhere, so
        // the folder part stays here and "MMovies-" is not at the start.)
        assertEquals(movie.getPath().replace(".mp4", ""), title(list, 0));
        ImageView thumb = list.getChildAt(0).findViewById(R.id.homeItemImg);
        Bitmap shown = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
        assertEquals(64, shown.getWidth());
        // Width 64 and a green pixel show that the drawable is the frame registered in download.
        assertEquals(Color.GREEN, shown.getPixel(10, 10));

        list.getChildAt(0).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(OfflinePlayActivity.class.getName(), play.getComponent().getClassName());
        // The tapped row's absolute file path is left in the static ContentHolder.path.
        assertEquals(movie.getPath(), ContentHolder.path);

        // Robolectric binds no service itself: hand it the real service's own binder.
        OfflineVideoService service = Robolectric.buildService(OfflineVideoService.class).create().get();
        shadowOf((Application) context()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), OfflineVideoService.class),
                service.onBind(new Intent(context(), OfflineVideoService.class)));
        // The static flag starts false, so the first ivwidesmall click below requests landscape.
        OfflinePlayActivity.isLandscape = false;
        OfflinePlayActivity player = Robolectric.buildActivity(OfflinePlayActivity.class, play).setup().get();
        idle();
        // The player screen attaches the service's ExoPlayer to its PlayerView, and that player
        // holds the file path as its media item and is set to play as soon as it is ready.
        assertSame(service.exoPlayer, ((PlayerView) player.findViewById(R.id.playerView)).getPlayer());
        assertEquals(movie.getPath(), service.exoPlayer.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(service.exoPlayer.getPlayWhenReady());

        player.findViewById(R.id.ivwidesmall).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        // In landscape, back only returns to portrait and does not finish the activity; ivBack
        // finishes it.
        player.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertFalse(player.isFinishing());
        player.findViewById(R.id.ivBack).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void drawerListDeletesOnlyOnYesAndReloads() throws Exception {
        setNetwork(-1);
        File movie = download("MMovies-Up.mp4", null);
        FragmentHolderActivityNormalToolbar holder = openFromDrawer();
        View root = downloadView(holder);
        assertEquals(1, list(root).getAdapter().getItemCount());

        AlertDialog ask = askDelete(root);
        // The negative button only dismisses the dialog: the file, the row count and the empty
        // state stay unchanged.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(movie.exists());
        assertFalse(ask.isShowing());
        assertEquals(1, list(root).getAdapter().getItemCount());

        ask = askDelete(root);
        // The positive button deletes the file, toasts, and reloads the list to zero rows with the
        // empty-state text shown.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(movie.exists());
        assertEquals("File Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(root).getAdapter().getItemCount());
        assertTrue(noDownloadShown(root));
    }

    private static AlertDialog askDelete(View root) {
        // list lays the view out again, so row 0 exists even after a reload.
        list(root).getChildAt(0).findViewById(R.id.ivDelete).performClick();
        idle();
        // getLatestDialog returns the most recently shown dialog, which is the delete confirmation
        // just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Delete", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Are you want to Delete?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void emptyStates() throws Exception {
        // No MMovies folder: nothing is listed and "no download" shows.
        View root = downloadView(openFromDrawer());
        // The folder is absent at the start of this test, so files made by other tests are not
        // present here.
        assertFalse(folder().exists());
        // With no folder the fragment sets no adapter at all, whereas a folder without matches
        // gets an adapter with zero items.
        assertNull(list(root).getAdapter());
        assertTrue(noDownloadShown(root));

        // A folder with only other files: no .mp4 matches, so "no download" shows.
        download("MMovies-Old.mkv", null);
        download("notes.txt", null);
        // A fresh holder is opened so the fragment scans the folder again.
        root = downloadView(openFromDrawer());
        assertEquals(0, list(root).getAdapter().getItemCount());
        assertTrue(noDownloadShown(root));
        assertEquals("no download", ((TextView) root.findViewById(R.id.tvNoDownload)).getText().toString());
    }
}
