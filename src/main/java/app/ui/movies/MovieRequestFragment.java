/*
 * Lets the user request a movie by title. A click on the send button reads the text field, shows
 * the progress bar, relabels the button "Sending" and posts the title. MovieRequestCallback undoes
 * those view changes when the answer comes. Views are found through a per-fragment cache that is
 * filled lazily from the root view and emptied in onDestroyView.
 */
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
    /**
     * Keyed by view id; findCachedViewById fills it only once a root view exists.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * Returns null when there is no root view. A cached null is looked up again rather than
     * returned from the cache.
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
            // Keeps views of a destroyed hierarchy from being handed out after the view is
            // recreated.
            this.viewCache.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_movie_request, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // onViewCreated runs after onCreateView has returned the root, so getView is set and the
        // lookup can succeed.
        Button button = (Button) findCachedViewById(ViewIds.btSendReq);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    EditText editText = (EditText) MovieRequestFragment.this.findCachedViewById(ViewIds.etTitle);
                    Intrinsics.checkExpressionValueIsNotNull(editText, "etTitle");
                    // The text is sent exactly as typed, an empty title included.
                    String title = editText.getText().toString();
                    ProgressBar progressBar = (ProgressBar) MovieRequestFragment.this.findCachedViewById(ViewIds.progressBar);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    Button button = (Button) MovieRequestFragment.this.findCachedViewById(ViewIds.btSendReq);
                    Intrinsics.checkExpressionValueIsNotNull(button, "btSendReq");
                    button.setText("Sending");
                    // Each click enqueues its own request with a new callback bound to this
                    // fragment.
                    ApiClient.instance.createService(ApiService.class).postMovieRequest(title).enqueue(new MovieRequestCallback(MovieRequestFragment.this));
                }
            });
        }
    }
}
