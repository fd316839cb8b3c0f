package com.dalbeno.dan.activity;

import android.util.Log;

import g.c.a.i;

public final class RatingFeedbackLogger implements i.a.a_2 {

    public static final RatingFeedbackLogger instance = new RatingFeedbackLogger();

    @Override
    public final void a(String message) {
        Log.i("FragmentActivity.TAG", "Feedback:" + message);
    }

}
