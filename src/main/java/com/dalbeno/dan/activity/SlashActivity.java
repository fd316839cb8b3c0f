/*
 * Shows a splash screen that waits for network status before loading blog posts. onCreate
 * registers a MyReceiver for connectivity broadcasts, reads the blog URL from native code and a
 * stored preference, and loads a banner ad. MyReceiver is created with this activity, which
 * implements OnResultListener. onResult posts a ConnectionStatusRunnable after two seconds, and
 * that runnable updates tvConnection and, when online, calls loadBlogPosts. loadBlogPosts fetches
 * posts through a shared Retrofit endpoint and passes them to PostListCallback.
 */
package com.dalbeno.dan.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.dalbeno.dan.R;
import com.dalbeno.dan.utils.MyReceiver;

import app.ViewIds;
import app.series.PostListCallback;
import app.network.api.PostListServiceHolder;
import app.storage.prefs.OnResultListener;
import app.storage.prefs.PrefsManager;
import app.util.text.TextHelper;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class SlashActivity extends AppCompatActivity implements OnResultListener {
    /**
     * Native method from the library loaded in the static block below; the class initializer runs
     * that load before any instance can call this.
     */
    public final native String getBlogUrl();
    public static String blogUrl = "";

    @Override
    @SuppressLint("SetTextI18n")
    public void onResult(String result) {
        if(result != null)
        {
            // Strings other than these three are ignored. new Handler() uses the calling thread's
            // looper, so this must run on a thread that has one, normally the main thread. Every
            // call queues its own runnable, so two reports within two seconds both run and both
            // can start a post load.
            switch(result)
            {
                case "Wifi":
                    new Handler().postDelayed(new ConnectionStatusRunnable(0, this), 2000);
                    break;
                case "MobileData":
                    new Handler().postDelayed(new ConnectionStatusRunnable(1, this), 2000);
                    break;
                case "No Network":
                    new Handler().postDelayed(new ConnectionStatusRunnable(2, this), 2000);
                    break;
            }
        }
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slash);


        networkReceiver = new MyReceiver(this);

        TextView tvConnection = (TextView) findCachedView(ViewIds.tvConnection);
        if (tvConnection != null)
            tvConnection.setText("Checking Connection");
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));



        blogUrl = getBlogUrl();


        // getInstance is called for its side effect before sharedPreferences is read; if the field
        // is still null, the check below throws.
        PrefsManager.Companion.getInstance(this);
        SharedPreferences sharedPreferences = PrefsManager.sharedPreferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // An absent key yields an empty string, and a stored null is also turned into an empty
        // string before it reaches MainActivity.
        firstTime = sharedPreferences.getString("firstTime", "");
        if (firstTime == null)
        {
            firstTime = "";
        }

        MainActivity.seriesBaseUrl = firstTime;

        if (adView != null) {
            adView.destroy();
        }
        adView = null;
        (adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50)).loadAd();

    }

    public static final void loadBlogPosts(SlashActivity activity)
    {
        if (activity == null) {
            throw null;
        }
        // Requests at most two posts, beginning at start index 1.
        String url = TextHelper.concatPair(blogUrl, "default?alt=json&start-index=1&max-results=2");
        // build the API client on first use
        if (PostListServiceHolder.endpoint == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("https://blog.example/feeds/posts/");
            Gson gson = new Gson();
            GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
            List<Converter.Factory> converterFactories = builder.converterFactories();
            Objects.requireNonNull(converterFactory, "factory == null");
            converterFactories.add(converterFactory);
            // Kept in a static holder, so later calls reuse the same client; the Gson converter
            // parses the JSON response.
            PostListServiceHolder.endpoint = builder.build().create(PostListServiceHolder.PostListEndpoint.class);
        }
        PostListServiceHolder.PostListEndpoint service = PostListServiceHolder.endpoint;
        if (service == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // enqueue is asynchronous, and PostListCallback, which holds this activity, gets the
        // response or the failure later.
        service.fetchPostList(url).enqueue(new PostListCallback(activity));
    }

    public HashMap viewCache;

    public View findCachedView(int viewId) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }



    public AdView adView;
    public BroadcastReceiver networkReceiver;
    static {
        // Runs once, when the class is first loaded.
        System.loadLibrary("native-lib");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        try
        {
            // Failures are swallowed, for example the IllegalArgumentException Android raises when
            // the receiver is not registered.
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
        }
    }


    public String firstTime = "";
}
