/*
 * A shared click listener that shows a long Snackbar with placeholder text and an action button
 * that has no handler.
 */
package com.dalbeno.dan.activity

import android.view.View
import com.google.android.material.snackbar.Snackbar

object SnackbarClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        Snackbar.make(v, "Replace with your own action", Snackbar.LENGTH_LONG)
            .setAction("Action", null).show()
    }
}
