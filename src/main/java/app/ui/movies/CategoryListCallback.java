/*
 * Handles the answer to the category request made by CategoryFragment and writes straight into
 * that fragment's fields. Either outcome hides the loading row. A successful answer appends the
 * returned posters to the fragment's list, gives the list a vertical layout and installs a new
 * MovieAdapter. That adapter's row-click handler copies the tapped row into ContentHolder's static
 * fields and starts MovieDetailActivity. A failed or non-successful answer leaves the list and the
 * adapter as they were.
 */
package app.ui.movies;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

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

/**
 * A raw Callback, so the body arrives as Object and is cast to List when it is added.
 */
public final class CategoryListCallback implements Callback {
    public final CategoryFragment fragment;

    @Override
    public void onFailure(Call call, Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(throwable, "t");
        // This is null, and nothing is hidden, when the fragment's view is already gone.
        LinearLayout llLoadingMore = (LinearLayout) this.fragment.findCachedViewById(ViewIds.llLoadingMore);
        if (llLoadingMore != null) {
            llLoadingMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        LinearLayout llLoadingMore = (LinearLayout) this.fragment.findCachedViewById(ViewIds.llLoadingMore);
        if (llLoadingMore != null) {
            llLoadingMore.setVisibility(View.GONE);
        }
        // A non-2xx answer ends here with the loading row hidden and no other change.
        if (response.isSuccessful()) {
            Object body = response.body();
            ArrayList<PosterC> posters = this.fragment.posters;
            if (posters == null) {
                // Throws when posters was never created, that is, when onCreateView had not run
                // for this fragment.
                Intrinsics.throwNpe();
            }
            if (body == null) {
                Intrinsics.throwNpe();
            }
            // Appends the body's items after any items the list already holds.
            posters.addAll((List) body);
            if (this.fragment.recyclerView != null) {
                // A new vertical LinearLayoutManager is set on every successful answer.
                this.fragment.recyclerView.setLayoutManager(new LinearLayoutManager(this.fragment.getActivity()));
            }
            posters = this.fragment.posters;
            if (posters == null) {
                Intrinsics.throwNpe();
            }
            // Copies the tapped row into the shared holder and opens the detail screen.
            final class OnItemClick extends Lambda<Unit> implements Function2<MovieAdapter.MovieViewHolder, Integer, Unit> {
                OnItemClick() {
                    // 2 is the function's arity, matching the two parameters of invoke.
                    super(2);
                }

                /**
                 * Called with the tapped row's holder and its position; position is not read.
                 * Title and director come from the row's text views; the other fields come from
                 * values stored on the holder.
                 */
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
                    // videoUrl here and trailer below are copied without the non-null check that
                    // the other String fields get.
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
                    // The Intent carries no extras, so the row's data reaches the next screen only
                    // through ContentHolder's static fields, which must be set before this call.
                    CategoryListCallback.this.fragment.startActivity(new Intent(CategoryListCallback.this.fragment.getActivity(), MovieDetailActivity.class));
                    return Unit.INSTANCE;
                }
            }
            // Stored on the fragment so that onResume can refresh it. It wraps the same list
            // object, so later changes to posters show after a refresh.
            this.fragment.adapter = new MovieAdapter(posters, new OnItemClick());
            if (this.fragment.recyclerView != null) {
                this.fragment.recyclerView.setAdapter(this.fragment.adapter);
            }
        }
    }

    public CategoryListCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }
}
