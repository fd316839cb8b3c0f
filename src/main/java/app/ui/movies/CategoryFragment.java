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
import app.browse.CategoryConstants;
import app.ui.adapter.MovieAdapter;
import app.network.api.ApiClient;
import app.network.api.ApiService;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryFragment extends Fragment {
    public static String categoryId = "";
    public ArrayList<PosterC> posters;
    public HashMap _$_findViewCache;
    public MovieAdapter adapter;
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
        View view;
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        posters = new ArrayList<>();
        View inflate = layoutInflater.inflate(R.layout.fragment_category, viewGroup, false);
        if (inflate != null) {
            view = inflate.findViewById(R.id.rvCategory);
        } else {
            view = null;
        }
        this.recyclerView = (RecyclerView) view;
        return inflate;
    }

    // Refreshes the shown list.
    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        RecyclerView.Adapter movieAdapter = this.adapter;
        if (movieAdapter != null) {
            movieAdapter.notifyDataSetChanged();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.llLoadingMore);
        if (linearLayout != null) {
            linearLayout.setVisibility(0);
        }
        String str = CategoryConstants.selectedTitle;
        String id = "Action";
        switch (str) {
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
        this.url = builder.toString();
        LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(ViewIds.llLoadingMore);
        if (linearLayout2 != null) {
            linearLayout2.setVisibility(0);
        }
        apiService.fetchPosters(this.url).enqueue(new CategoryListCallback(this));
    }
}
