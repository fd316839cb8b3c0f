/*
 * Lists the files ending in mp4 inside the MMovies folder of external storage and shows them in a
 * RecyclerView through OfflineAdapter. loadDownloads runs when the view is created, on each
 * resume, and again through refresh after a delete. It reads views through findCachedViewById,
 * whose cache lives until onDestroyView empties it. Tapping a row stores its path in the static
 * ContentHolder.path and opens OfflinePlayActivity. The delete action asks for confirmation in a
 * dialog whose YES button is a DeleteClickListener.
 */
package app.browse;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbeno.dan.R;
import com.dalbeno.dan.activity.OfflinePlayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ViewIds;
import app.storage.prefs.ContentHolder;
import app.ui.adapter.OfflineAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DownloadFragment extends Fragment {
    /**
     * Maps view ids to views. It is created on the first lookup and emptied in onDestroyView so
     * views of a destroyed layout are not handed out.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download, container, false);
    }

    // Looks views up once in the fragment's root view and remembers them
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null found view is stored too, but get returns null for it, so that id is looked up
        // again next time.
        if (view == null) {
            View root = getView();
            // Before the view exists or after it is destroyed there is no root, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDownloads();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // On first display onResume follows and loads again, and each pass builds a fresh adapter
        // from a new folder listing.
        loadDownloads();
    }

    /**
     * Static so DeleteClickListener can reload the list through the fragment reference held by
     * DeleteAction.
     */
    public static void refresh(DownloadFragment fragment) {
        fragment.loadDownloads();
    }

    public final void loadDownloads() {
        try {
            // never thrown; keeps the catch below legal
            if (false) {
                throw (PackageManager.NameNotFoundException) null;
            }

            String folderName = "/MMovies";

            // The path is the storage root plus "/MMovies", so a root of "/s" gives "/s/MMovies".
            File folder = new File(Environment.getExternalStorageDirectory().toString() + folderName);
            // With no folder, or when listFiles returns null, the empty message is shown before
            // this returns.
            if (!folder.exists()) {
                ((TextView) findCachedViewById(ViewIds.tvNoDownload)).setVisibility(View.VISIBLE);
                return;
            }
            File[] files = folder.listFiles();
            ArrayList<String> paths = new ArrayList<>();
            ArrayList<String> videoPaths = new ArrayList<>();
            // matches() keeps only a path that ends in "mp4", so "/s/MMovies/a.mp4"
            // is kept whole.
            Pattern pat = Pattern.compile(".*mp4");
            if (files == null) {
                ((TextView) findCachedViewById(ViewIds.tvNoDownload)).setVisibility(View.VISIBLE);
                return;
            }
            // add files to an ArrayList
            for (File file : files) {
                // Every entry is taken, subfolders included, and only the name match below filters
                // them.
                paths.add(file.toString());
            }

            // keep only the paths that match the mp4 pattern
            for (String thisFile : paths) {
                Matcher matcher = pat.matcher(thisFile);

                if (matcher.matches()) {
                    String match = matcher.group(0);
                    // group(0) is non-null after a successful match, so the "" fallback is never
                    // taken.
                    videoPaths.add(match != null ? match : "");
                } else {
                    // Written to standard output once for each entry that is dropped.
                    System.out.println("NO MATCH");
                }
            }

            TextView tvNoDownload = (TextView) findCachedViewById(ViewIds.tvNoDownload);
            // This counts the .mp4 matches only; with none the list below is emptied too.
            if (videoPaths.isEmpty()) {
                tvNoDownload.setVisibility(View.VISIBLE);
            } else {
                tvNoDownload.setVisibility(View.GONE);
            }

            RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // A detached fragment has no activity, and the NullPointerException thrown then
            // escapes, since only NameNotFoundException is caught.
            FragmentActivity activity = getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }
            // The tapped path reaches OfflinePlayActivity through the static ContentHolder.path
            // rather than an intent extra, so it is set before startActivity. The position is not
            // used.
            Function2<OfflineAdapter.OfflineViewHolder, Integer, Unit> playAction = (vh, position) -> {
                ContentHolder.path = String.valueOf(vh.path);
                startActivity(new Intent(getActivity(), OfflinePlayActivity.class));
                return Unit.INSTANCE;
            };
            // A new adapter is made on each load, so a deleted file drops out because the folder
            // is listed again, not because a row is removed.
            recyclerView.setAdapter(new OfflineAdapter(videoPaths, activity, playAction, new DeleteAction(this)));
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("yourtag", "Error Package name not found ", e);
        }
    }

    // Asks before deleting a downloaded file
    public static final class DeleteAction implements Function2<OfflineAdapter.OfflineViewHolder, Integer, Unit> {
        /**
         * Kept so DeleteClickListener can reach the activity for its toast and call refresh.
         */
        public final DownloadFragment fragment;

        public DeleteAction(DownloadFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(OfflineAdapter.OfflineViewHolder vh, Integer position) {
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2);

            builder.setTitle("Delete")
                    .setMessage("Are you want to Delete?")
                    .setPositiveButton("YES", new DeleteClickListener(this, vh))
                    .setNegativeButton("No", NoOpClickListener.INSTANCE);

            builder.create().show();
            // Function2 must return a value, so Kotlin's Unit.INSTANCE stands for "no result".
            return Unit.INSTANCE;
        }
    }
}
