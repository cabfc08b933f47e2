/*
 * Handles flow values for SplashActivity, with mode selecting one of three steps. Mode 0 runs once
 * start-up information arrives: it stores the current app version, works out a deep link from the
 * launching intent, starts MainActivity with or without that link and finishes the splash screen.
 * Mode 1 runs the startup runnable on the UI thread if the activity is not yet initialized. Any
 * other mode reports a non-fatal timeout error with network details to Crashlytics.
 */
package com.tormevia.nmg.activity

import android.content.Intent
import android.util.Log
import com.tormevia.nmg.model.InitInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tormevia.nmg.utils.DateUtils
import com.tormevia.nmg.utils.getAppVersionName
import com.tormevia.nmg.utils.getNetworkType
import com.tormevia.nmg.utils.isNetworkAvailable
import hk.gotrip.mobileapp.R
import java.net.URI
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

class SplashCollector(val activity: SplashActivity, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val proceedAfter = value as InitInfo
                Log.d(activity.tag, "appOpenAd - collect - proceedAfter")
                logMessage("proceedAfter " + proceedAfter)
                // Both branches leave last_version equal to the current version name, stored as an
                // empty string when the name is null; it is rewritten only when missing or
                // changed.
                val lastVersion = activity.appPreferences.getPreference("last_version")
                if (lastVersion == null) {
                    activity.appPreferences.putPreference(
                        "last_version",
                        getAppVersionName(activity).orEmpty()
                    )
                } else {
                    if (lastVersion != getAppVersionName(activity).orEmpty()) {
                        activity.appPreferences.putPreference(
                            "last_version",
                            getAppVersionName(activity).orEmpty()
                        )
                    }
                }
                val intent = activity.getIntent()
                if (intent != null) {
                    var dataString = intent.getDataString()
                    // Extras are scanned only for launches carrying EXTRA_NOTIFICATION_ID; a
                    // String landing_url extra then replaces the intent data, while a missing or
                    // non-String one leaves it as it was.
                    if (intent.getStringExtra("EXTRA_NOTIFICATION_ID") != null) {
                        logMessage(
                            "proceedAfter dropped due to " + intent.getStringExtra(
                                "EXTRA_NOTIFICATION_ID"
                            )
                        )
                        if (intent.getExtras() != null) {
                            // A notification may carry its deep link as a landing URL extra
                            for (key in intent.getExtras()!!.keySet()) {
                                if (intent.getExtras()!!.get(key) is String) {
                                    if (key == "landing_url") {
                                        dataString = intent.getExtras()!!.getString(key)
                                    }
                                }
                            }
                        }
                    }
                    val intentData = intent.getData()
                    Log.d(activity.tag, "dataString intent.data " + intentData)
                    val tag = activity.tag
                    Log.d(tag, "dataString " + dataString)
                    // Only non-empty links are checked; a link with another scheme passes through
                    // unchanged as the deep link.
                    if (!(dataString == null || dataString.length == 0)) {
                        try {
                            val uri = URI(dataString)
                            // The scheme is lowercased before the comparison but the app_scheme
                            // resource is not, so the resource must be lower case to match.
                            if (uri.getScheme() != null && uri.getScheme().lowercase() == activity.getResources().getString(
                                    R.string.app_scheme
                                )
                            ) {
                                if (!(uri.getHost() == null || uri.getHost().length == 0)) {
                                    // For example, <app_scheme>://open has an empty path and is
                                    // dropped, while <app_scheme>://open/x keeps the path /x and
                                    // stays a deep link.
                                    if (uri.getHost().lowercase() == "open") {
                                        // A bare "open" link without a path just opens the app
                                        if (uri.getPath() == null || uri.getPath().length == 0) {
                                            dataString = null
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // A string that fails URI parsing is logged and dropped, so the launch
                            // falls back to the plain main screen.
                            FirebaseCrashlytics.getInstance().log("" + e.toString())
                            dataString = null
                        }
                    }
                    Log.e("SplashActivity", "newPage.dataString: " + dataString)
                    // A null or empty link opens MainActivity with no extras; otherwise the link
                    // goes in detail_share_id along with the notification flag and push_link from
                    // the launching intent.
                    if (dataString == null || dataString.length == 0) {
                        val mainIntent = Intent(activity, MainActivity::class.java)
                        activity.startActivity(mainIntent)
                    } else {
                        Log.d(tag, "appOpenAd - deepLink-dataString=" + dataString)
                        val isNotification =
                            intent.getBooleanExtra("is_notification", false)
                        val stringExtra = intent.getStringExtra("push_link")
                        val deepLinkIntent = Intent(activity, MainActivity::class.java)
                        deepLinkIntent.putExtra("detail_share_id", dataString)
                        deepLinkIntent.putExtra("is_notification", isNotification)
                        deepLinkIntent.putExtra("push_link", stringExtra)
                        activity.startActivity(deepLinkIntent)
                        // The ssoLogin preference is cleared only on the deep link path.
                        if (activity.appPreferences.ssoLogin) {
                            activity.appPreferences.ssoLogin = false
                        }
                    }
                } else {
                    val mainIntent = Intent(activity, MainActivity::class.java)
                    activity.startActivity(mainIntent)
                }
                logMessage("finishCurrentActivity")
                // On every mode 0 path the splash is finished after MainActivity has been started,
                // whether or not there was an intent or link.
                activity.finish()
            }

            1 -> {
                val skipSplash = value as InitInfo
                Log.e(activity.tag, "appOpenAd - ScreenAppearanceOvertime-skipSplash")
                // The startup runnable, in its mode 1, runs only while isInitialized is false.
                if (!activity.isInitialized) {
                    activity.runOnUiThread(SplashStartupRunnable(activity, 1))
                }
            }

            else -> {
                // Reports a non-fatal error when the splash screen stays for too long
                try {
                    // The label is walkthrough on a first install and homepage otherwise, and is
                    // used only in the report message.
                    val nextScreen =
                        if (activity.appPreferences.firstInstallFlag) "walkthrough" else "homepage"
                    var builder = StringBuilder()
                    builder.append("network available:")
                    builder.append(isNetworkAvailable(activity))
                    builder.append("\nnetwork type:")
                    builder.append(getNetworkType(activity))
                    builder.append("\ncurrent time:")
                    builder.append(DateUtils.currentDateTime())
                    val networkInfo = builder.toString()
                    val message =
                        "E/SplashActivity Log: SplashActivity ScreenAppearanceOvertime load_init_config_failed_logoscreen nextScreen=" + nextScreen
                    // The network details go to Crashlytics as a log line before the exception is
                    // recorded, so they travel with the non-fatal report.
                    FirebaseCrashlytics.getInstance().log("" + networkInfo)
                    Log.e(activity.tag, "ScreenAppearanceOvertime-" + message + " " + networkInfo)
                    // Throwing and catching at once records the message as a non-fatal with a
                    // stack trace; a failure while building the details is reported the same way.
                    val runtimeException = RuntimeException(message)
                    throw runtimeException
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    FirebaseCrashlytics.getInstance().sendUnsentReports()
                }
            }
        }
    }
}
