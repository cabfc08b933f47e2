/*
 * Handles a tapped notification by clearing the stored new-notification flag, marking the
 * notification's unread state when an id is supplied, and logging tracking events for the open. It
 * then copies every String extra onto an intent for SplashActivity and adds the is_notification
 * flag and the landing_url value as push_link. After starting that intent it finishes itself, so
 * the unread observers registered here last only until this activity is destroyed.
 */
package com.tormevia.nmg.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.TrackingSource
import com.tormevia.nmg.viewmodel.NotificationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import notification.NotificationApi

class NotificationActivity : AppCompatActivity() {
    /**
     * Created lazily so the Activity context is used only after it has been attached, on first
     * access in onCreate.
     */
    private val loadingDialog: AppPreferences by lazy { AppPreferences(this) }
    private val notificationViewModel: NotificationViewModel = NotificationViewModel(NotificationApi())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle: Bundle? = intent?.extras
        loadingDialog.hasNewNotification = false
        intent?.getStringExtra("EXTRA_NOTIFICATION_ID")?.also {
            notificationViewModel.setUnreadState(it)
        }
        notificationViewModel.unread.observe(this, {})
        doLaunch {
            notificationViewModel.api.unreadFlow.collect {

            }
        }


        val landingUrl = bundle?.getString("label")
        TrackingManager.instance.logEvent("notification_open_android", Bundle().apply {
            landingUrl?.also {
                putString("label", it)
            }
        })
        val labelFromIntent = intent?.getStringExtra("label")
        val source = TrackingSource.NOTIFICATION
        labelFromIntent?.also {
            // A label extra overrides the source value before the campaign is tracked; without it,
            // NOTIFICATION is tracked with its existing source.
            source.source = it
        }
        TrackingManager.instance.trackCampaign(source)
        var pushDeeplinkUrl: String? = null
        if (bundle != null) {
            // pushDeeplinkUrl stays null unless the extras hold a String under landing_url, so
            // push_link is null when no such extra exists.
            for (key: String in bundle.keySet()) {
                if (bundle[key] is String) {
                    if ("landing_url" == key) {
                        pushDeeplinkUrl = bundle.getString(key)
                        pushDeeplinkUrl?.also {
                            TrackingManager.instance.trackLinkCampaign(it, "NotificationActivity")
                        }
                    }
                }
            }
        }
        val intent1 = Intent(this@NotificationActivity, SplashActivity::class.java)
        intent1.putExtra("is_notification", true)
        intent1.putExtra("push_link", pushDeeplinkUrl)
        if (bundle != null) {
            // Non-String extras are dropped, while String ones, including landing_url and label,
            // are passed on unchanged.
            for (key in bundle.keySet()) {
                if (bundle[key] is String) {
                    intent1.putExtra(key, bundle.getString(key))
                }
            }
        }
        startActivity(intent1)
        finish()
    }
}

/**
 * Runs block in the owner's lifecycleScope, so it is cancelled when the owner is destroyed.
 */
private fun LifecycleOwner.doLaunch(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        block()
    }
}
