package com.tormevia.nmg.activity

import android.app.Dialog
import com.tormevia.nmg.KeyDismissListener
import hk.gotrip.mobileapp.R

/** Shows the app update dialog on the splash screen; [task] 0 also offers a cancel button. */
class UpdateDialogTask(activity: SplashActivity, title: String, buttonText: String?, updateUrl: String, task: Int) : Runnable {
    val activity: SplashActivity
    val title: String
    val buttonText: String?
    val updateUrl: String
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
            // Both branches block back and outside-touch dismissal, so the user must choose a
            // button.
            0 -> { // optional update: the dialog can be cancelled
                val builder = androidx.appcompat.app.k_2(activity)
                val params = builder.a
                params.f = title
                val text = buttonText ?: activity.resources.getString(R.string.force_update_btn_text)
                builder.a(text, UpdateConfirmListener(updateUrl, activity))
                val cancelListener = UpdateCancelListener(activity, 0)
                // The cancel button is set only in this branch; in the forced branch the confirm
                // button is the only way out.
                params.i = "取消"
                params.j = cancelListener
                params.m = KeyDismissListener(1)
                val alert: Dialog = builder.create()
                alert.setCanceledOnTouchOutside(false)
                alert.setCancelable(false)
                alert.show()
            }
            else -> { // forced update: no cancel button
                val builder = androidx.appcompat.app.k_2(activity)
                val params = builder.a
                params.f = title
                val text = buttonText ?: activity.resources.getString(R.string.force_update_btn_text)
                // buttonText is passed on still nullable, so the listener gets the original value,
                // not the resource fallback.
                builder.a(text, ForceUpdateConfirmListener(activity, title, buttonText, updateUrl))
                // The key listener replaces KeyDismissListener, so the back key gets the
                // forced-update handling.
                params.m = ForceUpdateKeyListener(activity)
                val alert: Dialog = builder.create()
                alert.setCanceledOnTouchOutside(false)
                alert.setCancelable(false)
                alert.show()
            }
        }
    }
}
