/*
 * Shows the posters of one category in a list. When the view is created, it maps the title chosen
 * in MovieFragment to a category id, builds a request path from that id and enqueues the request
 * with CategoryListCallback. That callback fills posters, builds the adapter and attaches it to
 * recyclerView. The callback writes straight into this fragment's public fields, so onCreateView
 * must have created posters and found recyclerView before the answer arrives. findCachedViewById
 * memoizes view lookups against the root view until onDestroyView empties the cache.
 */
package app.ui.movies;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbeno.dan.R;
import com.dalbeno.dan.network.model.PosterC;

import java.util.ArrayList;
import java.util.HashMap;

import app.ViewIds;
import app.browse.MovieFragment;
import app.ui.adapter.MovieAdapter;
import app.network.api.ApiClient;
import app.network.api.ApiService;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryFragment extends Fragment {
    /**
     * Static, so the last chosen id is shared by all instances and visible to other classes; each
     * onViewCreated overwrites it.
     */
    public static String categoryId = "";
    public ArrayList<PosterC> posters;
    /**
     * Maps a view id to the view found under the root. A lookup that found null is stored too, but
     * a stored null counts as a miss and is looked up again.
     */
    public HashMap<Integer, View> viewCache;
    public MovieAdapter adapter;
    public RecyclerView recyclerView;
    public String url = "";

    /**
     * Returns the view with this id under the fragment's root and caches it. With no root yet,
     * before onCreateView returns or after the view is destroyed, it returns null and caches
     * nothing.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            View found = root.findViewById(id);
            this.viewCache.put(id, found);
            return found;
        }
        return view;
    }

    // Clears the cached views.
    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, a recreated view would be handed views from the old, destroyed hierarchy.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // A fresh empty list each time the view is made; the callback throws if this is still null
        // when the answer arrives.
        posters = new ArrayList<>();
        View root = inflater.inflate(R.layout.fragment_category, container, false);
        if (root != null) {
            this.recyclerView = root.findViewById(R.id.rvCategory);
        } else {
            this.recyclerView = null;
        }
        return root;
    }

    // Refreshes the shown list.
    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        if (this.adapter != null) {
            // The adapter exists only after a successful answer, so before that there is nothing
            // to refresh.
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Shows the loading row while the request is pending; the callback hides it on success or
        // failure.
        LinearLayout llLoadingMore = (LinearLayout) findCachedViewById(ViewIds.llLoadingMore);
        if (llLoadingMore != null) {
            llLoadingMore.setVisibility(View.VISIBLE);
        }
        // The default keeps the literal "Action" for any title not listed below; a listed title,
        // "Action" included, is replaced by its id string.
        String id = "Action";
        // A switch on a String throws NullPointerException if selectedTitle is null.
        switch (MovieFragment.selectedTitle) {
            case "Sci-Fi":
                id = "8";
                break;
            case "Horror & Thriller":
                id = "5";
                break;
            case "Animation":
                id = "3";
                break;
            case "Adult (18+)":
                id = "11";
                break;
            case "Crime":
                id = "6";
                break;
            case "Drama":
                id = "13";
                break;
            case "Super Hero":
                id = "4";
                break;
            case "Fantasy":
                id = "7";
                break;
            case "Korea, Thai Collection":
                id = "10";
                break;
            case "China Collection":
                id = "14";
                break;
            case "Bollywood (India)":
                id = "12";
                break;
            case "Adventure":
                id = "2";
                break;
            case "Movie Collection":
                id = "15";
                break;
            case "Action":
                id = "1";
                break;
            case "Comedy":
                id = "9";
                break;
            default:
                break;
        }
        categoryId = id;
        Log.e("cat", categoryId);
        ApiService apiService = ApiClient.instance.createService(ApiService.class);
        StringBuilder builder = new StringBuilder();
        builder.append("api/movie/by/filtres/");
        builder.append(categoryId);
        builder.append("/created/2/YOUR_API_KEY/YOUR_APP_ID/");
        // For "Drama", the path starts "api/movie/by/filtres/13/created/2/". It is kept in url so
        // it can be read after the call.
        this.url = builder.toString();
        llLoadingMore = (LinearLayout) findCachedViewById(ViewIds.llLoadingMore);
        if (llLoadingMore != null) {
            llLoadingMore.setVisibility(View.VISIBLE);
        }
        // The answer is handled asynchronously by CategoryListCallback, which holds a reference to
        // this fragment.
        apiService.fetchPosters(this.url).enqueue(new CategoryListCallback(this));
    }
}
