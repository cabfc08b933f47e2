/*
 * Routes clicks on the settings page to an action chosen by the integer passed at construction.
 * The actions cover a referral upload, a permission request, the login, account deletion, contact,
 * password and web screens, notification settings, and a toggle between a subtitle and an input
 * field. The listener reads and writes the page's fields directly, such as isUploaded,
 * pendingUpload, savedPermissionState and isEditing. savedPermissionState is written the same way
 * by SettingSwitchListener.
 */
package com.tormevia.nmg.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.g4_2
import com.tormevia.nmg.activity.ActivityLauncher
import com.tormevia.nmg.activity.ActivityNavigator
import com.tormevia.nmg.activity.ContactUsActivity
import com.tormevia.nmg.activity.LoginActivity
import com.tormevia.nmg.activity.ModifyPwdActivity
import com.tormevia.nmg.activity.WebViewActivity
import com.tormevia.nmg.activity.account.AccountDeletionActivity
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.CommonUtils
import hk.gotrip.mobileapp.R
import permission.PermissionRequest
import session.UserSession

class SettingPageClickListener(
    private val fragment: SettingPage,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Nothing happens once the page reports the upload as done.
                if (fragment.isUploaded) return
                val context = fragment.requireContext()

                val connectivityManager =
                    context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // activeNetworkInfo is null when no network is active, which leads to the toast
                // branch.
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo == null || !networkInfo.isAvailable) {
                    Toast.makeText(fragment.context, "尚未連接網絡", Toast.LENGTH_LONG)
                        .show()
                } else {
                    // skip if an upload is already running
                    if (!fragment.pendingUpload) {
                        fragment.binding.layoutEmail.visibility = View.VISIBLE
                        // Set before the coroutine starts, so a second tap while uploadReferrer
                        // runs is ignored; nothing in this listener resets it.
                        fragment.pendingUpload = true
                        fragment.getViewModel2().launch {
                            fragment.uploadReferrer()
                        }
                    }
                }
            }

            1 -> {
                // Skipped while the fragment is detached; all three permissions are requested in
                // one call.
                if (fragment.context != null) {
                    val mPermissionsResultListener = PermissionRequest(fragment)

                    mPermissionsResultListener.request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                        .c(
                            com.bumptech.glide.h_2(fragment, 22),
                            io.reactivex.rxjava3.internal.functions.c_2.e
                        )
                }
            }

            2
                -> {
                // Here the screen starts before g4_2.i.q runs; action 3 calls it first.
                fragment.startActivity(Intent(fragment.context, LoginActivity::class.java))
                g4_2.i.q("login", null, fragment)
            }

            3
                -> {
                g4_2.i.q("account_delete_btn_click", null, fragment)
                fragment.startActivity(
                    Intent(
                        fragment.context,
                        AccountDeletionActivity::class.java
                    )
                )
            }

            4
                -> fragment.context?.let {
                fragment.startActivity(
                    Intent(
                        it,
                        ContactUsActivity::class.java
                    )
                )
            }

            5
                -> fragment.startActivity(Intent(fragment.context, ModifyPwdActivity::class.java))

            6
                -> {
                val context = fragment.requireContext()
                // When this flag is off, the tap does nothing.
                if (AppUtils.isMediaceEnabled) {
                    // without a logged-in user the login screen is shown instead
                    if (TextUtils.isEmpty(UserSession.getInstance().getUser().getUserId())) {
                        ActivityLauncher.startLogin(context)
                    } else {
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("is_mediace", true)
                        // The current user's access token is appended as a query parameter of the
                        // page address.
                        intent.putExtra(
                            "url",
                            "https://www.news-portal.example/userdetail-app/?access_token=" +
                                UserSession.getInstance().getUser().getAccessToken() +
                                "&bu=ed&app_id=YOUR_APP_ID&version=1.80&platform=android"
                        )
                        context.startActivity(intent)
                    }
                }
            }

            7
                -> fragment.context?.let {
                // Standalone builds show the terms in WebViewActivity through the is_tnc extra;
                // otherwise the tnc_link string resource is opened. g4_2.i.w runs in both cases.
                if (AppUtils.isStandaloneApp) {
                    val intent = Intent(it, WebViewActivity::class.java)
                    intent.putExtra("is_tnc", true)
                    it.startActivity(intent)
                } else {
                    ActivityNavigator.openWebView(
                        it,
                        fragment.resources.getString(R.string.tnc_link)
                    )
                }
                g4_2.i.w(
                    null,
                    "/my-account/tnc",
                    "account_settings"
                )
            }

            8
                -> fragment.context?.let {
                // Unlike action 7, this always opens the privacy_link resource.
                ActivityNavigator.openWebView(
                    it,
                    fragment.resources.getString(R.string.privacy_link)
                )
                g4_2.i.w(
                    null,
                    "/my-account/privacy",
                    "account_settings"
                )
            }

            9
                -> {
                val context: Context = fragment.requireContext()
                // Reads the system's current notification state, not a switch value.
                val wasNotificationPermissionEnabled: Boolean = CommonUtils.areNotificationsEnabled(context)

                // Stored before the settings screen opens, so it holds the state before any change
                // made there; g4_2.i.u gets its negation.
                fragment.savedPermissionState = wasNotificationPermissionEnabled // store state
                g4_2.i.u(!wasNotificationPermissionEnabled, fragment)
                CommonUtils.openNotificationSettings(fragment.requireContext())
            }

            else
                -> {
                // toggle between the subtitle and the input field
                fragment.isEditing = !fragment.isEditing
                // GONE removes the hidden view from layout, so only one of the two takes space.
                if (fragment.isEditing) {
                    fragment.binding.tvSubtitle.visibility = View.GONE
                    fragment.binding.etInput.visibility = View.VISIBLE
                } else {
                    fragment.binding.tvSubtitle.visibility = View.VISIBLE
                    fragment.binding.etInput.visibility = View.GONE
                }
            }
        }
    }
}
