package com.tormevia.nmg.activity.dialog

import android.app.Activity
import android.app.Dialog
import com.google.maps.android.compose.e1_2
import tasks.TaskRunner

class DialogController(val activity: Activity) {

    /**
     * Must be assigned before dismissSafely's posted runnable runs, or it throws.
     */
    lateinit var dialog: Dialog

    fun dismissSafely() {
        // Posting to a finishing or destroyed activity is skipped, since dismissing its window
        // then can fail.
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.runOnUiThread(
                DialogVisibilityRunnable(this, 1)
            )
        }
    }

    init {
        TaskRunner.run(e1_2(this, 3), this)
    }
}
