/*
 * Retrofit callback for the splash screen's post-list request. Every reply hides the progress bar.
 * A successful reply whose first feed entry is titled "ok" has its HTML content reduced to plain
 * text and stored in the static MainActivity.postText, and the app then moves from the splash
 * activity to MainActivity. Any other successful reply leaves the splash screen up with a red
 * maintenance notice.
 */
package app.series;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalbeno.dan.R;
import com.dalbeno.dan.activity.MainActivity;
import com.dalbeno.dan.activity.SlashActivity;
import com.dalbeno.dan.network.model.Content;
import com.dalbeno.dan.network.model.Entry;
import com.dalbeno.dan.network.model.PostList;

import app.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PostListCallback implements Callback<PostList> {
    public final SlashActivity activity;

    @Override
    public void onFailure(@NotNull Call<PostList> call, @NotNull Throwable t) {
        ProgressBar progressBar = (ProgressBar) this.activity.findCachedView(ViewIds.progressBar);
        // On failure nothing else is shown.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onResponse(@NotNull Call<PostList> call, @NotNull Response<PostList> response) {
        ProgressBar progressBar = (ProgressBar) this.activity.findCachedView(ViewIds.progressBar);
        // The bar is hidden before the success check, so an unsuccessful HTTP status also ends the
        // spinner and then does nothing more.
        progressBar.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            PostList postList = response.body();
            Entry entry = postList.getFeed().getEntry().get(0);
            Content htmlCode = entry.getContent();
            // Null-safe comparison, so a missing title goes to the maintenance branch instead of
            // throwing.
            if (Intrinsics.areEqual(entry.getTitle().get$t(), "ok")) {
                String text = htmlCode.get$t();
                Document document = Jsoup.parse(text);
                // text() drops markup and joins the text nodes, so "<p>Hi <b>all</b></p>" becomes
                // "Hi all"; the value is set before MainActivity is started.
                MainActivity.postText = document.text();
                Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                // Called right after finish so the fade animations replace the default transition.
                this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                TextView connectionView = (TextView) this.activity.findCachedView(ViewIds.tvConnection);
                if (connectionView != null) {
                    connectionView.setText("Server is Under Maintaining");
                }

                connectionView = (TextView) this.activity.findCachedView(ViewIds.tvConnection);
                if (connectionView != null) {
                    connectionView.setTextColor(Color.RED);
                }
            }
        }

    }

    public PostListCallback(SlashActivity activity) {
        super();
        this.activity = activity;
    }
}
