/*
 * Shared, stateless listener for the startup rating prompt in MainActivity; it writes submitted
 * feedback text to the info log with a "Feedback:" prefix.
 */
package com.dalbeno.dan.activity;

import android.util.Log;

import com.codemybrainsout.ratingdialog.RatingDialog;

public final class FeedbackLogger implements RatingDialog.Builder.RatingDialogFormListener {
    public static final FeedbackLogger instance = new FeedbackLogger();

    @Override
    public final void onFormSubmitted(String message) {

        Log.i("FragmentActivity.TAG", "Feedback:" + message);

    }
}
