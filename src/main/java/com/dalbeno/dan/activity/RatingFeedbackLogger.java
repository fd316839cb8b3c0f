/*
 * Stateless listener for the drawer's rating prompt in MainActivity; it logs submitted feedback at
 * info level with a "Feedback:" prefix.
 */
package com.dalbeno.dan.activity;

import android.util.Log;

import com.codemybrainsout.ratingdialog.RatingDialog;

public final class RatingFeedbackLogger implements RatingDialog.Builder.RatingDialogFormListener {

    public static final RatingFeedbackLogger instance = new RatingFeedbackLogger();

    @Override
    public final void onFormSubmitted(String message) {
        Log.i("FragmentActivity.TAG", "Feedback:" + message);
    }

}
