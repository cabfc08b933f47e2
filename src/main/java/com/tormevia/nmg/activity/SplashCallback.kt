/*
 * Runs one of several splash-screen reactions chosen by kind, and casts the untyped argument to
 * what that kind expects. Kind 0 launches a suspend block in the activity. Kind 1 hands an
 * app-open ad on. Kind 2 shows a blocking retry dialog and reports to Crashlytics. Kinds 3 and 4
 * mark the activity initialized and post an upgrade dialog to the UI thread. Any other kind
 * continues startup with InitInfo. Every branch but kind 1 returns Unit; kind 1 returns whatever
 * the ad call returns.
 */
package com.tormevia.nmg.activity

import androidx.appcompat.app.AlertDialog
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tormevia.nmg.KeyDismissListener
import com.tormevia.nmg.model.ForceUpgrade
import com.tormevia.nmg.model.InitInfo
import com.tormevia.nmg.model.RecommendedUpgrade
import com.google.firebase.crashlytics.FirebaseCrashlytics

class SplashCallback(val activity: SplashActivity, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                activity.launchInSplashActivity { SplashBindViewModel2Block(activity).invokeSuspend() }
                Unit
            }
            1 -> run {
                Ads.firstInstallAdGoTo(activity, p1 as AppOpenAd)

            }
            2 -> run {
                // The payload is a pair of a reason string and the retry count; a first element
                // that is not a String throws here.
                val first = (p1 as Pair<*,*>).first as String

                AlertDialog.Builder(activity)
                    .setTitle("\u63d0\u793a").run {
                        setMessage("\u7db2\u8def\u9023\u7dda\u7570\u5e38\uff0c\u8acb\u78ba\u8a8d\u7db2\u8def\u74b0\u5883\u518d\u8a66")
                        // The button uses ActivityDialogListener kind 1, which bumps the attempt
                        // count and fires the retry event.
                        setPositiveButton("\u91cd\u8a66", ActivityDialogListener(activity, 1))
                    }
                    .setOnKeyListener(KeyDismissListener(2))
                    .create().run {
                        // Outside touches and cancel do not close the dialog, so the user can only
                        // leave through retry.
                        setCanceledOnTouchOutside(false)
                        setCancelable(false)
                        show()
                    }

                // The exception is built and thrown only to be caught below, so Crashlytics
                // records a non-fatal report carrying the reason and count; sendUnsentReports asks
                // for pending reports to go out now.
                val excep = RuntimeException("E/SplashActivity Log: SplashActivity Log Tap Retry Times ${p1.second}")
                try {

                    val message = "pop to retry in SplashActivity: $first tap retry times: ${p1.second}"

                    logMessage(message)
                    FirebaseCrashlytics.getInstance().log(message)

                    throw excep

                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    FirebaseCrashlytics.getInstance().sendUnsentReports()

                }
                Unit
            }

            3 -> run {
                (p1 as ForceUpgrade.Android).apply {
                    activity.isInitialized = true
                    // This branch passes 1 as the last argument, where the recommended-upgrade
                    // branch passes 0.
                    activity.runOnUiThread(UpdateDialogTask(activity, description,force_upgrade_button, app_url,1))
                }
                Unit
            }
            4 -> run {
                (p1 as Pair<*,*>).apply {
                    activity.isInitialized = true
                    activity
                        .runOnUiThread(
                            UpdateDialogTask(activity,
                                (p1.first as RecommendedUpgrade.Android).run {info}, (p1.first as RecommendedUpgrade.Android).run {recommend_button},
                                (p1.second as? ForceUpgrade.Android)?.app_url ?: "",0
                            )
                        )
                }
                Unit
            }
            else -> run {
                activity.splashViewModel.run {  proceedWithAppConfig((p1 as InitInfo)) }
                Unit
            }
        }

}
