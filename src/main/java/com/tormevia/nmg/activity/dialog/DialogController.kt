/*
 * Holds one Dialog for an Activity; the constructor queues CreateLoadingDialog on the UI thread,
 * and showing or dismissing is posted to the UI thread only while the activity is neither
 * finishing nor destroyed.
 */
package com.tormevia.nmg.activity.dialog

import android.app.Activity
import android.app.Dialog

class DialogController(val activity: Activity) {

    /**
     * This must be assigned before either visibility runnable runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: Dialog

    fun showSafely() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.runOnUiThread(
                DialogVisibilityRunnable(this, 0)
            )
        }
    }

    fun dismissSafely() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.runOnUiThread(
                DialogVisibilityRunnable(this, 1)
            )
        }
    }

    init {
        activity.runOnUiThread { CreateLoadingDialog(this)() }
    }
}
