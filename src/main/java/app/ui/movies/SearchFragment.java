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
    public static final ApiService apiService = ApiClient.instance.createService(ApiService.class);
    public static String searchQuery = "";
    public HashMap _$_findViewCache;
    public MovieAdapter adapter;
    public ArrayList<PosterC> posters;
    public RecyclerView recyclerView;
    public String url = "";

    public View _$_findCachedViewById(int i2) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i2));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            View findViewById = view2.findViewById(i2);
            this._$_findViewCache.put(Integer.valueOf(i2), findViewById);
            return findViewById;
        }
        return view;
    }

    // Clears the cached views.
    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_search, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.posters = new ArrayList<>();
        FragmentActivity h2 = getActivity();
        new LinearLayoutManager(h2);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ((EditText) _$_findCachedViewById(ViewIds.etSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                SearchFragment.searchQuery = Uri.encode(String.valueOf(charSequence));
                Spinner spinner = (Spinner) SearchFragment.this._$_findCachedViewById(ViewIds.spType);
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
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
        });
        ((ImageView) _$_findCachedViewById(ViewIds.ivSearch)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText editText = (EditText) SearchFragment.this._$_findCachedViewById(ViewIds.etSearch);
                Intrinsics.checkExpressionValueIsNotNull(editText, "etSearch");
                SearchFragment.searchQuery = Uri.encode(editText.getText().toString());
                Spinner spinner = (Spinner) SearchFragment.this._$_findCachedViewById(ViewIds.spType);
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
        ArrayList arrayList = new ArrayList(Arrays.asList(new String[]{"Movie", "Series"}));
        FragmentActivity h3 = getActivity();
        if (h3 == null) {
            Intrinsics.throwNpe();
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(h3, R.layout.type_spinner_item, R.id.tvRating, arrayList);
        Spinner spinner = (Spinner) _$_findCachedViewById(ViewIds.spType);
        Intrinsics.checkExpressionValueIsNotNull(spinner, "spType");
        spinner.setAdapter(arrayAdapter);
        loadResults();
        Spinner spinner2 = (Spinner) _$_findCachedViewById(ViewIds.spType);
        Intrinsics.checkExpressionValueIsNotNull(spinner2, "spType");
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                Spinner spinner = (Spinner) SearchFragment.this._$_findCachedViewById(ViewIds.spType);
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

    public final void loadResults() {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.llLoadingMore);
        if (linearLayout != null) {
            linearLayout.setVisibility(0);
        }
        ArrayList<PosterC> arrayList = this.posters;
        if (arrayList != null) {
            arrayList.clear();
        }
        final String sentUrl = this.url;
        apiService.fetchCategories(this.url).enqueue(new Callback<CategoryResponse>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<CategoryResponse> call, Throwable th) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(th, "t");
                LinearLayout linearLayout = (LinearLayout) SearchFragment.this._$_findCachedViewById(ViewIds.llLoadingMore);
                if (linearLayout != null) {
                    linearLayout.setVisibility(8);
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
                LinearLayout linearLayout = (LinearLayout) SearchFragment.this._$_findCachedViewById(ViewIds.llLoadingMore);
                if (linearLayout != null) {
                    linearLayout.setVisibility(8);
                }
                if (response.isSuccessful()) {
                    CategoryResponse categoryResponse = response.body();
                    ArrayList<PosterC> arrayList = SearchFragment.this.posters;
                    if (arrayList == null) {
                        Intrinsics.throwNpe();
                    }
                    if (categoryResponse == null) {
                        Intrinsics.throwNpe();
                    }
                    // The answer replaces the list, so answers that overlap do not add up.
                    arrayList.clear();
                    arrayList.addAll(categoryResponse.getPosters());
                    RecyclerView recyclerView = SearchFragment.this.recyclerView;
                    if (recyclerView != null) {
                        FragmentActivity h2 = SearchFragment.this.getActivity();
                        recyclerView.setLayoutManager(new LinearLayoutManager(h2));
                    }
                    ArrayList<PosterC> arrayList2 = SearchFragment.this.posters;
                    if (arrayList2 == null) {
                        Intrinsics.throwNpe();
                    }
                    // Copies the tapped row into the shared holder and opens the detail screen.
                    final class OnItemClick extends Lambda<Unit> implements Function2<MovieAdapter.MovieViewHolder, Integer, Unit> {
                        OnItemClick() {
                            super(2);
                        }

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
                            SearchFragment.this.startActivity(new Intent(SearchFragment.this.getActivity(), MovieDetailActivity.class));
                            return Unit.INSTANCE;
                        }
                    }

                    OnItemClick onItemClick = new OnItemClick();
                    SearchFragment.this.adapter = new MovieAdapter(arrayList2, onItemClick);
                    RecyclerView recyclerView2 = SearchFragment.this.recyclerView;
                    if (recyclerView2 != null) {
                        recyclerView2.setAdapter(SearchFragment.this.adapter);
                    }
                }
            }
        });
    }

    public final void setUrl(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.url = str;
    }
}
