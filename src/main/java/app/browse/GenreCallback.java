/*
 * Handles the result of MovieFragment's fetchHome request. On both failure and response it hides
 * the loading row. On a successful response that has a body, it swaps the contents of the genre
 * list and asks the fragment's adapter to redraw.
 */
package app.browse;

import android.view.View;
import android.widget.LinearLayout;

import com.dalbeno.dan.network.model.Genre;
import com.dalbeno.dan.network.model.HomeResponse;

import java.util.ArrayList;

import app.ViewIds;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for fetchHome that puts the fetched genres in the static list shared with
 * MovieFragment.
 */
public final class GenreCallback implements Callback<HomeResponse> {
    public final MovieFragment fragment;

    public GenreCallback(MovieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<HomeResponse> call, Throwable t) {
        // The null check covers a view that is gone when the callback runs, because
        // findCachedViewById returns null without a root view.
        LinearLayout llLoadingMore = (LinearLayout) fragment.findCachedViewById(ViewIds.llLoadingMore);
        if (llLoadingMore != null) {
            llLoadingMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
        LinearLayout llLoadingMore = (LinearLayout) fragment.findCachedViewById(ViewIds.llLoadingMore);
        if (llLoadingMore != null) {
            llLoadingMore.setVisibility(View.GONE);
        }

        // A non-successful status or an empty body leaves the old genres in place, and no message
        // is shown.
        if (response.isSuccessful()) {
            HomeResponse homeResponse = response.body();
            if (homeResponse != null) {
                ArrayList<Genre> genres = MovieFragment.genres;
                if (genres == null) {
                    throw new NullPointerException();
                }
                // Replaces rather than appends, so a fetch after the view is rebuilt does not
                // repeat the rows.
                genres.clear();
                genres.addAll(homeResponse.getGenres());
                // If the adapter is not set yet, the list is still filled and shows once an
                // adapter wraps it.
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
