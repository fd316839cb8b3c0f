/*
 * A callback that does nothing, passed as the cancel action to the download confirmation dialog.
 */
package com.dalbeno.dan.activity

object DialogCancelAction : (() -> Unit) {
    override fun invoke() {
        // Intentionally blank.
    }
}
