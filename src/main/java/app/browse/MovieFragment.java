/*
 * Shows genres from the home endpoint in a RecyclerView and opens CategoryFragment inside
 * FragmentHolderActivity when a genre is tapped. onViewCreated shows the loading row, enqueues
 * fetchHome with a GenreCallback, and builds a GenreAdapter over the static genres list. The
 * callback later refills that list and calls notifyDataSetChanged. The tapped genre's title is
 * handed on through the static selectedTitle, not through the intent.
 */
package app.browse;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbeno.dan.R;
import com.dalbeno.dan.network.model.Genre;
import com.dalbeno.dan.uihelper.FragmentHolderActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.ViewIds;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.ui.adapter.GenreAdapter;
import app.ui.movies.CategoryFragment;
import kotlin.Unit;

public final class MovieFragment extends Fragment {
    /**
     * Starts empty and is overwritten on each genre tap just before the activity starts.
     */
    public static String selectedTitle = "";
    public static final MovieFragment emptyInstance = null;
    /**
     * Static and shared by every instance. GenreCallback refills it on each fetch.
     */
    public static ArrayList<Genre> genres = new ArrayList<>();
    /**
     * Set in onViewCreated by a direct findViewById, not through the cache.
     */
    public RecyclerView recyclerView;
    public GenreAdapter adapter;
    public HashMap<Integer, View> viewCache;
    /**
     * Built when the fragment object is constructed, so each instance has its own service.
     */
    public final ApiService apiService = ApiClient.instance.createService(ApiService.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_movie, container, false);
    }

    // Looks views up once in the fragment's root view and remembers them
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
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
        // Redraws so genres fetched while away are shown.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.rvMain);

        LinearLayout llLoadingMore = (LinearLayout) findCachedViewById(ViewIds.llLoadingMore);
        if (llLoadingMore != null) {
            llLoadingMore.setVisibility(View.VISIBLE);
        }

        // The adapter is assigned later in this method, so a callback that finds it null still
        // fills genres, and the adapter built below then shows them.
        apiService.fetchHome().enqueue(new GenreCallback(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        // genres is set when the class loads, so this fails only if other code sets it to null.
        if (genres == null) {
            throw new NullPointerException();
        }
        // The adapter wraps the static list itself, so later fetches appear after
        // notifyDataSetChanged.
        adapter = new GenreAdapter(activity, genres, (holder, position) -> {
            // The title is read from the holder, and the position is not used.
            MovieFragment.selectedTitle = holder.getGenreTitle();
            FragmentActivity current = getActivity();
            Intent intent = new Intent(current != null ? current.getApplicationContext() : null, FragmentHolderActivity.class);
            // The value is the simple class name "CategoryFragment", sent under this literal key.
            intent.putExtra("FragmentHolderActivity.EXTRA_DISPLAY_FRAGMENT", CategoryFragment.class.getSimpleName());
            startActivity(intent);
            return Unit.INSTANCE;
        });
        recyclerView.setAdapter(adapter);
    }
}
