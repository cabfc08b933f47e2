/*
 * Keeps the application's shared foreground state in step with activity callbacks: a stack of live
 * activities, the current activity and a count of started activities. When the count rises from
 * zero after a background period, the code refreshes the token, runs a throttled version check and
 * requests an app-open ad. When it falls to zero, the app is marked as backgrounded, running
 * traces are stopped and a drop_off event is logged for the last visible screen.
 */
package com.tormevia.nmg

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.perf.metrics.Trace
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.activity.SplashActivity
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity2
import com.tormevia.nmg.fragment.HomeTabFragment
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.utils.ShareableItem
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.interfaces.OpenAdHandlerImplementation
import com.tormevia.nmg.viewmodel.NewsDetailViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class ActivityLifecycleTracker(private val application: NmgApplication) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Activities are added on creation and removed only on destruction, so the stack also
        // holds activities that are not visible.
        application.activityStack.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        application.activityStack.remove(activity)
        // With no started activity left, the auto-close timer is cancelled so it does not outlive
        // the last visible screen.
        if (application.startupCount == 0) { application.autoCloseTimer?.cancel() }
        if (activity is ShareableItem) {
            val title = activity.getScreenPath()
            TrackingManager.instance.logEvent("back_click", null, title)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        application.currentActivity = activity
        // When one activity opens another, the new one starts before the old one stops, so the
        // count stays above zero and no background transition is seen.
        application.startupCount++
        Log.d(application.tag, "appOpenAd - onActivityStarted isRunInBackground=${application.isRunInBackground} currentActivity=$activity")
        // isRunInBackground is set only when the count reaches zero, so this block runs once per
        // return to the foreground.
        if (application.isRunInBackground) {
            application.hasCheckOpenAppAd = true
            application.isRunInBackground = false
            application.scope.launch { ActivityStartedTokenRefresh(application).run() }
            // The check runs if it has never run or the last one is over 10 minutes old; a check 9
            // minutes ago is skipped, one 11 minutes ago is repeated.
            if (application.lastUpdateCheckTime <= 0L || System.currentTimeMillis() - application.lastUpdateCheckTime > TimeUnit.MINUTES.toMillis(10L)) {
                application.scope.launch { CheckVersionUpdateTask(application).run() }
            }
        }
        Log.d(application.tag, "appOpenAd - onActivityStarted hasCheckOpenAppAd=${application.hasCheckOpenAppAd}")
        if (application.hasCheckOpenAppAd) {
            Log.d(application.tag, "appOpenAd - onActivityStarted activity=$activity")
            // The splash screen is excluded, and the flag is cleared either way, so each
            // foreground return makes at most one request from here.
            if (activity !is SplashActivity) {
                OpenAdHandlerImplementation.instance.showAppOpenAd(activity)
            }
            application.hasCheckOpenAppAd = false
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // With exactly one started activity, the timer is cancelled and started again, so its
        // countdown begins anew on each resume.
        if (application.startupCount == 1) {
            application.autoCloseTimer?.cancel()
            application.autoCloseTimer?.start()
        }
        application.currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        application.startupCount--
        if (application.startupCount == 0) {
            application.isRunInBackground = true
            application.hasCheckOpenAppAd = false
            val currentActivity = application.currentActivity
            if (currentActivity != null) {
                val tracker = TrackingManager.instance
                // stop every running trace before logging the drop-off
                val keysToRemove = mutableSetOf<String>()
                @Suppress("UNCHECKED_CAST")
                val traces = tracker.traces
                // Keys are removed after the loop rather than inside it, because changing the map
                // while iterating over it could throw.
                traces.forEach { (key, value) ->
                    value?.stop()
                    keysToRemove.add(key)
                }
                traces.keys.removeAll(keysToRemove)
                // The default page name is the last dotted segment, e.g. "activity.MainActivity"
                // gives "MainActivity".
                var pageName = currentActivity.localClassName.split(".").last()
                var categoryName: String? = null; var newsDetail: NewsDetail? = null
                // The screen type decides the extras. The main screen may replace the page name
                // and add a category. The news screens supply the shown article, and getOrNull
                // gives null when the pager index is outside the list, so then no id or title is
                // logged.
                when (currentActivity) {
                    is MainActivity -> {
                        val homeTabFragment = currentActivity.getCurrentFragment()
                        if (homeTabFragment != null) {
                            pageName = homeTabFragment.javaClass.simpleName.split(".").last()
                            if (homeTabFragment is HomeTabFragment) categoryName = homeTabFragment.getCurrentCategoryName()
                        }
                    }
                    is NewsDetailActivity -> newsDetail = currentActivity.newsDetails.getOrNull((currentActivity.binding.viewPager as ViewPager2).currentItem) as NewsDetail?
                    is NewsDetailActivity2 -> newsDetail = (currentActivity.viewModel as NewsDetailViewModel).newsDetail.value as NewsDetail?
                }
                val keydropOff = bundleOf("page" to pageName)
                categoryName?.let { keydropOff.putString("category_name", it) }
                newsDetail?.run {
                    id?.toInt()?.toString()?.let { keydropOff.putString("id", it) }
                    title?.let { keydropOff.putString("title", it) }
                }
                tracker.logEvent("drop_off", keydropOff)
            }
            // Clearing currentActivity makes the navigation helpers that need it do nothing until
            // an activity starts again.
            application.currentActivity = null
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
