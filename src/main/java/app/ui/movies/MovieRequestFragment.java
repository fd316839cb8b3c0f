package app.ui.movies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.dalbeno.dan.R;

import java.util.HashMap;

import app.ViewIds;
import app.network.api.ApiClient;
import app.network.api.ApiService;

import kotlin.jvm.internal.Intrinsics;

public final class MovieRequestFragment extends Fragment {
    public HashMap _$_findViewCache;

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
        return layoutInflater.inflate(R.layout.fragment_movie_request, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Button button = (Button) _$_findCachedViewById(ViewIds.btSendReq);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    EditText editText = (EditText) MovieRequestFragment.this._$_findCachedViewById(ViewIds.etTitle);
                    Intrinsics.checkExpressionValueIsNotNull(editText, "etTitle");
                    String title = editText.getText().toString();
                    ProgressBar progressBar = (ProgressBar) MovieRequestFragment.this._$_findCachedViewById(ViewIds.progressBar);
                    if (progressBar != null) {
                        progressBar.setVisibility(0);
                    }
                    Button button = (Button) MovieRequestFragment.this._$_findCachedViewById(ViewIds.btSendReq);
                    Intrinsics.checkExpressionValueIsNotNull(button, "btSendReq");
                    button.setText("Sending");
                    ApiClient.instance.createService(ApiService.class).postMovieRequest(title).enqueue(new MovieRequestCallback(MovieRequestFragment.this));
                }
            });
        }
    }
}
