package app.ui.movies;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbeno.dan.activity.MovieDetailActivity;
import com.dalbeno.dan.network.model.PosterC;

import java.util.ArrayList;
import java.util.List;

import app.ViewIds;
import app.storage.prefs.ContentHolder;
import app.ui.adapter.MovieAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoryListCallback implements Callback {
    public final CategoryFragment fragment;

    @Override
    public void onFailure(Call call, Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(throwable, "t");
        LinearLayout linearLayout = (LinearLayout) this.fragment._$_findCachedViewById(ViewIds.llLoadingMore);
        if (linearLayout != null) {
            linearLayout.setVisibility(8);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        LinearLayout linearLayout = (LinearLayout) this.fragment._$_findCachedViewById(ViewIds.llLoadingMore);
        if (linearLayout != null) {
            linearLayout.setVisibility(8);
        }
        if (response.isSuccessful()) {
            Object body = response.body();
            ArrayList<PosterC> arrayList = this.fragment.posters;
            if (arrayList == null) {
                Intrinsics.throwNpe();
            }
            if (body == null) {
                Intrinsics.throwNpe();
            }
            arrayList.addAll((List) body);
            RecyclerView recyclerView = this.fragment.recyclerView;
            if (recyclerView != null) {
                CategoryFragment categoryFragment = this.fragment;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(categoryFragment.getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
            }
            CategoryFragment categoryFragment2 = this.fragment;
            ArrayList<PosterC> arrayList2 = categoryFragment2.posters;
            if (arrayList2 == null) {
                Intrinsics.throwNpe();
            }
            // Copies the tapped row into the shared holder and opens the detail screen.
            final class OnItemClick extends Lambda<Unit> implements Function2<MovieAdapter.MovieViewHolder, Integer, Unit> {
                OnItemClick() {
                    super(2);
                }

                @Override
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
                    CategoryListCallback.this.fragment.startActivity(new Intent(CategoryListCallback.this.fragment.getActivity(), MovieDetailActivity.class));
                    return Unit.INSTANCE;
                }
            }
            categoryFragment2.adapter = new MovieAdapter(arrayList2, new OnItemClick());
            RecyclerView recyclerView2 = this.fragment.recyclerView;
            if (recyclerView2 != null) {
                recyclerView2.setAdapter(this.fragment.adapter);
            }
        }
    }

    public CategoryListCallback(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }
}
