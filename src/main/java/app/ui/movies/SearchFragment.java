/*
 * Searches posters by text and shows them in a list. Typing in the search field, tapping the
 * search icon or picking an entry in the type spinner each rebuilds url from the URL-encoded query
 * and calls loadResults. loadResults clears the list, shows the loading row and enqueues the
 * request. Its callback ignores an answer unless url still equals the path that answer was sent
 * for; otherwise it replaces the list contents and installs a new MovieAdapter. Row clicks copy
 * the row into ContentHolder and open MovieDetailActivity. searchQuery is static and so shared by
 * every instance.
 */
package app.ui.movies;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbeno.dan.R;
import com.dalbeno.dan.activity.MovieDetailActivity;
import com.dalbeno.dan.network.model.CategoryResponse;
import com.dalbeno.dan.network.model.PosterC;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.ViewIds;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.storage.prefs.ContentHolder;
import app.ui.adapter.MovieAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SearchFragment extends Fragment {
    public static final SearchFragment Companion = null;
    /**
     * One service for the class, created when the class is first loaded and reused by every
     * loadResults call.
     */
    public static final ApiService apiService = ApiClient.instance.createService(ApiService.class);
    /**
     * Holds the last query, already passed through Uri.encode; for example, "star wars" becomes
     * "star%20wars".
     */
    public static String searchQuery = "";
    public HashMap<Integer, View> viewCache;
    public MovieAdapter adapter;
    /**
     * Created in onViewCreated; the answer callback throws if it is still null.
     */
    public ArrayList<PosterC> posters;
    public RecyclerView recyclerView;
    /**
     * The path of the latest request, which the answer callback compares against to spot stale
     * answers.
     */
    public String url = "";

    /**
     * Same cache scheme as the other fragments: null when there is no root, and a cached null is
     * looked up again.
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
        if (this.viewCache != null) {
            // Keeps the listeners from being handed views of a destroyed hierarchy after the view
            // is recreated.
            this.viewCache.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.posters = new ArrayList<>();
        // Looked up directly on the given view, not through the cache.
        this.recyclerView = view.findViewById(R.id.recyclerView);
        ((EditText) findCachedViewById(ViewIds.etSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every edit, so each keystroke sends a request; the url check in
                // loadResults drops answers that are out of date.
                SearchFragment.searchQuery = Uri.encode(String.valueOf(charSequence));
                Spinner spinner = (Spinner) SearchFragment.this.findCachedViewById(ViewIds.spType);
                Intrinsics.checkExpressionValueIsNotNull(spinner, "spType");
                Object selectedItem = spinner.getSelectedItem();
                // Each branch builds the same path, "api/search/" plus the encoded query plus the
                // fixed tail, whatever type is selected.
                if (Intrinsics.areEqual(selectedItem, "Movie")) {
                    SearchFragment.this.setUrl(new StringBuilder().append("api/search/").append(SearchFragment.searchQuery)
                            .append("/YOUR_API_KEY/YOUR_APP_ID/").toString());
                } else if (Intrinsics.areEqual(selectedItem, "Series")) {
                    SearchFragment.this.setUrl(new StringBuilder().append("api/search/").append(SearchFragment.searchQuery)
                            .append("/YOUR_API_KEY/YOUR_APP_ID/").toString());
                } else {
                    SearchFragment.this.setUrl(new StringBuilder().append("api/search/").append(SearchFragment.searchQuery)
                            .append("/YOUR_API_KEY/YOUR_APP_ID/").toString());
                }
                SearchFragment.this.loadResults();
            }

            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
        });
        ((ImageView) findCachedViewById(ViewIds.ivSearch)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText editText = (EditText) SearchFragment.this.findCachedViewById(ViewIds.etSearch);
                Intrinsics.checkExpressionValueIsNotNull(editText, "etSearch");
                // Reads the field again rather than reusing searchQuery, so a tap also works when
                // no text event has fired.
                SearchFragment.searchQuery = Uri.encode(editText.getText().toString());
                Spinner spinner = (Spinner) SearchFragment.this.findCachedViewById(ViewIds.spType);
                Intrinsics.checkExpressionValueIsNotNull(spinner, "spType");
                Object selectedItem = spinner.getSelectedItem();
                if (Intrinsics.areEqual(selectedItem, "Movie")) {
                    SearchFragment.this.setUrl(new StringBuilder().append("api/search/").append(SearchFragment.searchQuery)
                            .append("/YOUR_API_KEY/YOUR_APP_ID/").toString());
                } else if (Intrinsics.areEqual(selectedItem, "Series")) {
                    SearchFragment.this.setUrl(new StringBuilder().append("api/search/").append(SearchFragment.searchQuery)
                            .append("/YOUR_API_KEY/YOUR_APP_ID/").toString());
                } else {
                    SearchFragment.this.setUrl(new StringBuilder().append("api/search/").append(SearchFragment.searchQuery)
                            .append("/YOUR_API_KEY/YOUR_APP_ID/").toString());
                }
                SearchFragment.this.loadResults();
            }
        });
        // The spinner entries; these exact strings are what the listeners compare the selected
        // item against.
        ArrayList types = new ArrayList(Arrays.asList(new String[]{"Movie", "Series"}));
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // Throws when the fragment is not attached to an activity.
            Intrinsics.throwNpe();
        }
        // Each entry is shown in the tvRating text view of the type_spinner_item layout.
        ArrayAdapter typeAdapter = new ArrayAdapter(activity, R.layout.type_spinner_item, R.id.tvRating, types);
        Spinner spinner = (Spinner) findCachedViewById(ViewIds.spType);
        Intrinsics.checkExpressionValueIsNotNull(spinner, "spType");
        spinner.setAdapter(typeAdapter);
        // The first load uses whatever url holds: its initial value on a new fragment, or the last
        // path set on this instance if the view is recreated.
        loadResults();
        spinner = (Spinner) findCachedViewById(ViewIds.spType);
        Intrinsics.checkExpressionValueIsNotNull(spinner, "spType");
        // Any later change of type rebuilds the path from searchQuery and reloads.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                Spinner spinner = (Spinner) SearchFragment.this.findCachedViewById(ViewIds.spType);
                Intrinsics.checkExpressionValueIsNotNull(spinner, "spType");
                Object selectedItem = spinner.getSelectedItem();
                if (Intrinsics.areEqual(selectedItem, "Movie")) {
                    SearchFragment.this.setUrl(new StringBuilder().append("api/search/").append(SearchFragment.searchQuery)
                            .append("/YOUR_API_KEY/YOUR_APP_ID/").toString());
                } else if (Intrinsics.areEqual(selectedItem, "Series")) {
                    SearchFragment.this.setUrl(new StringBuilder().append("api/search/").append(SearchFragment.searchQuery)
                            .append("/YOUR_API_KEY/YOUR_APP_ID/").toString());
                } else {
                    SearchFragment.this.setUrl(new StringBuilder().append("api/search/").append(SearchFragment.searchQuery)
                            .append("/YOUR_API_KEY/YOUR_APP_ID/").toString());
                }
                SearchFragment.this.loadResults();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Clears the shown list as soon as the request starts, so old results go while the loading row
     * shows.
     */
    public final void loadResults() {
        LinearLayout llLoadingMore = (LinearLayout) findCachedViewById(ViewIds.llLoadingMore);
        if (llLoadingMore != null) {
            llLoadingMore.setVisibility(View.VISIBLE);
        }
        if (this.posters != null) {
            this.posters.clear();
        }
        // Captured so the callback can tell whether a newer request has replaced this one. Typing
        // "ab" sends a request for "api/search/a/…" and then one for "api/search/ab/…". If the
        // answer for "a" arrives last, url ends in "ab/…", so that answer is dropped.
        final String sentUrl = this.url;
        apiService.fetchCategories(this.url).enqueue(new Callback<CategoryResponse>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(t, "t");
                // A failure hides the loading row even if a newer request is still pending.
                LinearLayout llLoadingMore = (LinearLayout) SearchFragment.this.findCachedViewById(ViewIds.llLoadingMore);
                if (llLoadingMore != null) {
                    llLoadingMore.setVisibility(View.GONE);
                }
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(response, "response");
                // An answer to an earlier query than the latest one is dropped.
                if (!sentUrl.equals(SearchFragment.this.url)) {
                    return;
                }
                LinearLayout llLoadingMore = (LinearLayout) SearchFragment.this.findCachedViewById(ViewIds.llLoadingMore);
                if (llLoadingMore != null) {
                    llLoadingMore.setVisibility(View.GONE);
                }
                if (response.isSuccessful()) {
                    CategoryResponse categoryResponse = response.body();
                    ArrayList<PosterC> posters = SearchFragment.this.posters;
                    if (posters == null) {
                        Intrinsics.throwNpe();
                    }
                    // Throws when a successful answer has no body.
                    if (categoryResponse == null) {
                        Intrinsics.throwNpe();
                    }
                    // The answer replaces the list, so answers that overlap do not add up.
                    posters.clear();
                    posters.addAll(categoryResponse.getPosters());
                    if (SearchFragment.this.recyclerView != null) {
                        // A new vertical layout manager is set for each accepted answer.
                        SearchFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(SearchFragment.this.getActivity()));
                    }
                    posters = SearchFragment.this.posters;
                    if (posters == null) {
                        Intrinsics.throwNpe();
                    }
                    // Copies the tapped row into the shared holder and opens the detail screen.
                    final class OnItemClick extends Lambda<Unit> implements Function2<MovieAdapter.MovieViewHolder, Integer, Unit> {
                        OnItemClick() {
                            super(2);
                        }

                        /**
                         * Same copying as the category list: title and director come from the
                         * row's text views and the rest from the holder. Every String except
                         * videoUrl and trailer is checked non-null before it is stored.
                         */
                        @Override // kotlin.jvm.functions.Function2
                        public Unit invoke(MovieAdapter.MovieViewHolder movieViewHolder, Integer position) {
                            Intrinsics.checkParameterIsNotNull(movieViewHolder, "vh");
                            Intrinsics.checkExpressionValueIsNotNull(movieViewHolder.titleView, "vh.title");
                            String title = movieViewHolder.titleView.getText().toString();
                            Intrinsics.checkParameterIsNotNull(title, "<set-?>");
                            ContentHolder.title = title;
                            String description = movieViewHolder.description;
                            Intrinsics.checkParameterIsNotNull(description, "<set-?>");
                            ContentHolder.description = description;
                            ContentHolder.videoUrl = movieViewHolder.url;
                            String year = movieViewHolder.year;
                            Intrinsics.checkParameterIsNotNull(year, "<set-?>");
                            ContentHolder.year = year;
                            String imageUrl = movieViewHolder.imageUrl;
                            Intrinsics.checkParameterIsNotNull(imageUrl, "<set-?>");
                            ContentHolder.imageUrl = imageUrl;
                            String coverUrl = movieViewHolder.coverUrl;
                            Intrinsics.checkParameterIsNotNull(coverUrl, "<set-?>");
                            ContentHolder.coverUrl = coverUrl;
                            Intrinsics.checkExpressionValueIsNotNull(movieViewHolder.classificationView, "vh.director");
                            String director = movieViewHolder.classificationView.getText().toString();
                            Intrinsics.checkParameterIsNotNull(director, "<set-?>");
                            ContentHolder.director = director;
                            Intrinsics.checkExpressionValueIsNotNull(movieViewHolder.ratingView, "vh.rating");
                            String rating = movieViewHolder.ratingView.getText().toString();
                            Intrinsics.checkParameterIsNotNull(rating, "<set-?>");
                            ContentHolder.trailer = movieViewHolder.trailer;
                            // The Intent carries no extras, so the data travels only through
                            // ContentHolder.
                            SearchFragment.this.startActivity(new Intent(SearchFragment.this.getActivity(), MovieDetailActivity.class));
                            return Unit.INSTANCE;
                        }
                    }

                    // Stored on the fragment and built over the same list object that later
                    // loadResults calls clear.
                    SearchFragment.this.adapter = new MovieAdapter(posters, new OnItemClick());
                    if (SearchFragment.this.recyclerView != null) {
                        SearchFragment.this.recyclerView.setAdapter(SearchFragment.this.adapter);
                    }
                }
            }
        });
    }

    /**
     * Rejects null. The listeners set url here before each loadResults call, so the request and
     * the stale-answer check see the same path.
     */
    public final void setUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "<set-?>");
        this.url = url;
    }
}
