/*
 * Runnable that builds and shows the splash screen's update dialog, so it must run on the main
 * thread, where dialogs can be shown. The constructor copies its arguments into read-only fields
 * in init, and run() branches on task: 0 adds a cancel button handled by ActivityDialogListener,
 * any other value shows only the update button. Both dialogs ignore outside touches and are not
 * cancelable, and a null buttonText falls back to the force_update_btn_text string resource.
 */
package com.tormevia.nmg.activity

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import com.tormevia.nmg.KeyDismissListener
import hk.gotrip.mobileapp.R

/** Shows the app update dialog on the splash screen; [task] 0 also offers a cancel button. */
class UpdateDialogTask(activity: SplashActivity, title: String, buttonText: String?, updateUrl: String, task: Int) : Runnable {
    val activity: SplashActivity
    val title: String
    val buttonText: String?
    val updateUrl: String
    /**
     * Only 0 selects the optional dialog; every other value, negative ones included, gets the
     * forced one.
     */
    val task: Int

    init {
        this.activity = activity
        this.title = title
        this.buttonText = buttonText
        this.updateUrl = updateUrl
        this.task = task
    }

    override fun run() {
        when (task) {
            0 -> { // optional update: the dialog can be cancelled
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(title)
                val text = buttonText ?: activity.resources.getString(R.string.force_update_btn_text)
                builder.setPositiveButton(text, SplashOpenUrlListener(updateUrl, activity))
                val cancelListener = ActivityDialogListener(activity, 0)
                builder.setNegativeButton("取消", cancelListener)
                // Key presses go to KeyDismissListener with argument 1, while the forced branch
                // hands them to SplashBackKeyListener bound to the activity.
                builder.setOnKeyListener(KeyDismissListener(1))
                val alert: Dialog = builder.create()
                alert.setCanceledOnTouchOutside(false)
                // setCancelable(false) stops the back key and outside touches from dismissing it,
                // leaving the buttons and the key listener as the only ways out.
                alert.setCancelable(false)
                alert.show()
            }
            else -> { // forced update: no cancel button
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(title)
                val text = buttonText ?: activity.resources.getString(R.string.force_update_btn_text)
                // The forced button's listener receives the raw buttonText, still possibly null,
                // along with the title and URL, rather than the resolved label.
                builder.setPositiveButton(text, SplashUrlDialogListener(activity, title, buttonText, updateUrl))
                builder.setOnKeyListener(SplashBackKeyListener(activity))
                val alert: Dialog = builder.create()
                alert.setCanceledOnTouchOutside(false)
                alert.setCancelable(false)
                alert.show()
            }
        }
    }
}
