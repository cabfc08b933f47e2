/*
 * Reports the notification-enabled flag once at construction, then again whenever it has changed
 * by the time the app returns to the foreground. It counts started minus stopped activities, and
 * on the first start after the count was zero it compares the current flag with
 * lastNotificationEnable. Each report runs recordNotificationStatus in application.scope, on the
 * context returned by dispatcherProvider.getAdConfig().
 */
package com.tormevia.nmg.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.net.MapCampaignApiService
import kotlin.properties.Delegates
import kotlinx.coroutines.launch

class NotificationStatusTracker(
    private val application: NmgApplication, val networkClient: MapCampaignApiService,
    private val dispatcherProvider: AdConfigProvider
) : Application.ActivityLifecycleCallbacks {
    /**
     * Delegates.notNull throws if this is read before its first assignment, which init makes right
     * after registering.
     */
    private var lastNotificationEnable: Boolean by Delegates.notNull()

    init {
        application.registerActivityLifecycleCallbacks(this)
        val antNotificationEnable = application.areNotificationsEnabled()
        lastNotificationEnable = antNotificationEnable
        application.scope.launch(dispatcherProvider.getAdConfig()) {
            recordNotificationStatus(
                this@NotificationStatusTracker, antNotificationEnable
            )
        }
    }

    fun syncNotificationStatus() {
        val antNotificationEnable = application.areNotificationsEnabled()
        // Only a change is reported; reading the same value again launches nothing.
        if (lastNotificationEnable != antNotificationEnable) {
            lastNotificationEnable = antNotificationEnable
            application.scope.launch(dispatcherProvider.getAdConfig()) {
                recordNotificationStatus(
                    this@NotificationStatusTracker, antNotificationEnable
                )
            }
        }
    }

    private var startedActivityCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        // app came to the foreground: re-check the notification setting
        if (++startedActivityCount == 1) {
            // Only the step from zero started activities to one gets here, so moving between
            // activities does not re-check.
            syncNotificationStatus()
        }
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        --startedActivityCount
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
