/*
 * Dialog asking the user to turn on push notifications. The title and content come from the stored
 * pushReminder preference when present; otherwise the layout's own text stays. The later and open
 * buttons go to ReminderClickListener with kinds 0 and 1. A page view is tracked on every resume,
 * not just the first showing.
 */
package com.tormevia.nmg.activity.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.BaseActivity
import com.tormevia.nmg.utils.TrackingManager
import hk.gotrip.mobileapp.R

/**
 * The activity is optional and is used only to supply the screen path for the tracked button
 * events.
 */
class PushReminderDialog(val baseActivity: BaseActivity? = null) : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title bar is removed before the content is inflated, because a window feature cannot
        // be requested after content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dlg_trun_on_push_notification,container)
    }

    override fun onResume() {
        super.onResume()
        TrackingManager.instance.trackPageView("/notification_reminder", "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val app = NmgApplication.instance
        val pushReminder = NmgApplication.getInstance().appPreferences().pushReminder

        // When no reminder is stored, the title and content keep the text defined in the layout.
        if (pushReminder != null) {
            view.findViewById<TextView>(R.id.tv_title).setText(pushReminder?.reminder_title)
            view.findViewById<TextView>(R.id.tv_content).setText(pushReminder?.reminder_description)
        }

        view.findViewById<Button>(R.id.btn_later).setOnClickListener(ReminderClickListener(this,0))
        view.findViewById<Button>(R.id.btn_open).setOnClickListener(ReminderClickListener(this,1))
    }
}
