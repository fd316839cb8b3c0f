/*
 * Shows a help screen made of a label and a WebView that loads a fixed guide page with JavaScript
 * and DOM storage turned on. onViewCreated reads both views through findCachedViewById, which
 * caches lookups until onDestroyView empties the map. This relies on the layout from onCreateView
 * being in place.
 */
package app.ui.movies;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalbeno.dan.R;

import java.util.HashMap;

import app.ViewIds;
import app.net.NetworkUtils;
import app.util.ImageLoader;

public final class VideoGuideFragment extends Fragment {
    public HashMap<Integer, View> viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_guide, container, false);
    }

    // Looks views up once in the fragment's root view and remembers them
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A miss searches the root view, and the result, even null, is stored under the id.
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
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView tvUsing = (TextView) findCachedViewById(ViewIds.tvUsing);
        // The label text is set either as written or after passing through ImageLoader.formatTitle,
        // depending on NetworkUtils.isConnected().
        if (NetworkUtils.isConnected()) {
            tvUsing.setText("Application \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u1014\u100a\u103a\u1038");
        } else {
            tvUsing.setText(ImageLoader.formatTitle("Application \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u1014\u100a\u103a\u1038"));
        }
        WebView webView = (WebView) findCachedViewById(ViewIds.webView);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage let the page's scripts and web storage work. The SuppressLint
        // above silences the lint warning for the first setting.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of passing it
        // to an outside browser.
        webView.setWebViewClient(new WebClient());
        webView.loadUrl("https://videos.example/video_guides");
    }
}
