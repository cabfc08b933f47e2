/*
 * A Runnable that builds and shows a forced-update dialog on the given activity. It has one
 * positive button, whose label falls back to a string resource when none is given, and it cannot
 * be dismissed by a back press or an outside touch.
 */
package com.tormevia.nmg

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import hk.gotrip.mobileapp.R

/**
 * The forced-update dialog shown over the top activity.
 */
class ForceUpdatePrompt(
    private val activity: Activity,
    private val application: NmgApplication,
    private val description: String?,
    private val buttonText: String?,
    private val storeUrl: String?,
) : Runnable {
    override fun run() {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(description)
        val label = buttonText ?: application.resources.getString(R.string.force_update_btn_text)
        // The click listener receives all the prompt's fields, including the store URL.
        builder.setPositiveButton(label, UrlDialogClickListener(activity, application, description, buttonText, storeUrl))
        builder.setOnKeyListener(KeyDismissListener(0))
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // If show throws an IllegalStateException, nothing is shown and run returns quietly.
        try { dialog.show() } catch (_: IllegalStateException) { }
    }
}
