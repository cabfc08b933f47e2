/*
 * Records the running app version under last_version, then picks how MainActivity starts. It
 * starts plain when the splash has no intent or no usable link; otherwise it receives the link as
 * detail_share_id plus the notification extras. For launches carrying EXTRA_NOTIFICATION_ID, a
 * String landing_url extra replaces the intent data. Links made only of the app scheme with host
 * "open" and no path count as no link, and links that fail to parse are logged to Crashlytics and
 * dropped.
 */
package com.tormevia.nmg.activity

import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tormevia.nmg.utils.getAppVersionName
import hk.gotrip.mobileapp.R
import java.net.URI
import java.util.Locale

/**
 * Any action other than 0 runs the splash hand-off, which always ends by finishing the splash;
 * action 0 (hiding the video detail footer) is VideosDetailActivity's HideFooterRunnable.
 */
class SplashStartupRunnable(
    val activity: AppCompatActivity,
    val action: Int
) : Runnable {

    override fun run() {
        val b = activity
        if (action != 0) {
            val g2 = SplashActivity.initialFlag
            val splash = b as SplashActivity
            logMessage("skip")

            val s = splash.appPreferences.getPreference("last_version")
            // A missing value and a different version both store the current name, and an equal
            // version is left as it is. A null version name is stored as an empty string.
            if (s == null) {
                splash.appPreferences.putPreference("last_version", getAppVersionName(splash).orEmpty())
            } else if (s != getAppVersionName(splash).orEmpty()) {
                splash.appPreferences.putPreference("last_version", getAppVersionName(splash).orEmpty())
            }

            val intent = splash.intent
            if (intent == null) {
                splash.startActivity(Intent(splash, MainActivity::class.java))
            } else {
                var dataString = intent.dataString
                if (intent.getStringExtra("EXTRA_NOTIFICATION_ID") != null) {
                    logMessage("skip dropped due to " + intent.getStringExtra("EXTRA_NOTIFICATION_ID"))
                    val extras = intent.extras
                    if (extras != null) {
                        for (keyName in extras.keySet()) {
                            val extras1 = intent.extras!!
                            // Only a String under landing_url counts; any other key or value type
                            // leaves dataString as the intent data.
                            if (extras1.get(keyName) is String && keyName == "landing_url") {
                                val extras2 = intent.extras!!
                                dataString = extras2.getString(keyName)
                            }
                        }
                    }
                }
                Log.d(splash.tag, "dataString intent.data " + intent.data)
                Log.d(splash.tag, "dataString $dataString")
                if (dataString != null && dataString.isNotEmpty()) {
                    try {
                        val uri = URI(dataString)
                        // Only app-scheme links are checked here, with scheme and host compared in
                        // lowercase. "<app_scheme>://OPEN" is cleared, while
                        // "<app_scheme>://open/x" or any https link is kept.
                        if (uri.scheme != null && uri.scheme!!.lowercase(Locale.ROOT) == splash.resources.getString(R.string.app_scheme)) {
                            if (uri.host != null && uri.host!!.isNotEmpty()) {
                                if (uri.host!!.lowercase(Locale.ROOT) == "open" && (uri.path == null || uri.path!!.isEmpty())) {
                                    dataString = null
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A malformed link makes URI throw URISyntaxException; it is logged and
                        // the launch falls back to plain MainActivity.
                        FirebaseCrashlytics.getInstance().log(e.toString())
                        dataString = null
                    }
                }
                Log.e("SplashActivity", "skip newPage.dataString: " + dataString)
                if (dataString == null || dataString.isEmpty()) {
                    splash.startActivity(Intent(splash, MainActivity::class.java))
                } else {
                    Log.d(splash.tag, "appOpenAd - deepLink-dataString=$dataString")
                    // is_notification defaults to false, and push_link may be null when the intent
                    // lacks them.
                    val booleanExtra = intent.getBooleanExtra("is_notification", false)
                    val stringExtra = intent.getStringExtra("push_link")
                    val intent1 = Intent(splash, MainActivity::class.java)
                    intent1.putExtra("detail_share_id", dataString)
                    intent1.putExtra("is_notification", booleanExtra)
                    intent1.putExtra("push_link", stringExtra)
                    splash.startActivity(intent1)
                    // ssoLogin is cleared only on the deep-link path.
                    if (splash.appPreferences.ssoLogin) {
                        splash.appPreferences.ssoLogin = false
                    }
                }
            }
            logMessage("finishCurrentActivity")
            // Every non-zero action reaches this finish, whichever branch started MainActivity.
            splash.finish()
        }
    }
}
