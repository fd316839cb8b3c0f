package com.dalbeno.dan.activity;

import android.util.Log;

import g.c.a.i;

public final class FeedbackLogger implements i.a.a_2 {
    public static final FeedbackLogger instance = new FeedbackLogger();

    @Override
    public final void a(String message) {

        Log.i("FragmentActivity.TAG", "Feedback:" + message);

    }
}
