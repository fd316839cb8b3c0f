/*
 * Reports the outcome of a movie request sent by MovieRequestFragment. It hides the progress bar,
 * resets the button label from "Sending" to "Send Request" and shows a toast. Views are looked up
 * through the fragment's cache, so a missing view ends the work early.
 */
package app.ui.movies;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dalbeno.dan.network.model.MovieRequestResponse;

import app.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MovieRequestCallback implements Callback<MovieRequestResponse> {
    public final MovieRequestFragment fragment;

    @Override // retrofit2.Callback
    public void onFailure(Call<MovieRequestResponse> call, Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(t, "t");
        // When the fragment has no view, this is null and the hide is skipped.
        ProgressBar progressBar = (ProgressBar) this.fragment.findCachedViewById(ViewIds.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        Button button = (Button) this.fragment.findCachedViewById(ViewIds.btSendReq);
        // The screen may be gone by the time the answer comes; then nothing is left to update.
        if (button == null) {
            return;
        }
        button.setText("Send Request");
        Toast.makeText(this.fragment.getActivity(), "Request Failed", Toast.LENGTH_LONG).show();
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<MovieRequestResponse> call, Response<MovieRequestResponse> response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        Button button = (Button) this.fragment.findCachedViewById(ViewIds.btSendReq);
        // Unlike onFailure, the button is checked first here, so a missing view also leaves the
        // progress bar untouched.
        if (button == null) {
            return;
        }
        button.setText("Send Request");
        ProgressBar progressBar = (ProgressBar) this.fragment.findCachedViewById(ViewIds.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Any non-2xx status gets the same toast text as a network failure.
        Toast.makeText(this.fragment.getActivity(), response.isSuccessful() ? "Sent Successfully" : "Request Failed", Toast.LENGTH_LONG).show();
    }

    public MovieRequestCallback(MovieRequestFragment fragment) {
        this.fragment = fragment;
    }
}
