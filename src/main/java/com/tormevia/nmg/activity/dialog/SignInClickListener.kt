/*
 * Handles the buttons of LoginSheetDialog: type 0 closes the sheet, type 1 starts Google sign-in,
 * and any other type opens LoginActivity and closes the sheet. Both sign-in paths are skipped
 * while host.loginInProgress is set. The Google sign-in result returns to the host fragment with
 * request code 1004.
 */
package com.tormevia.nmg.activity.dialog

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.tormevia.nmg.activity.LoginActivity

class SignInClickListener(val host: LoginSheetDialog, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> host.dismissAllowingStateLoss()
            1 -> {
                if (!host.loginInProgress) {
                    val applicationContext = host.requireContext().applicationContext
                    // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
                    val connectivityManager = applicationContext.getSystemService("connectivity") as ConnectivityManager
                    val networkInfo =  connectivityManager.activeNetworkInfo
                    // With no active network, activeNetworkInfo is null, so the no-network toast
                    // is shown and no intent is started.
                    if (networkInfo != null  && networkInfo.isAvailable) {
                        val googleSignInClient: GoogleSignInClient  = host.googleSignInClient
                    host.startActivityForResult(  googleSignInClient.signInIntent,  1004)
                    } else {
                        // A duration of 1 equals Toast.LENGTH_LONG.
                        Toast.makeText(host.requireContext(), "尚未連接網絡", 1).show()
                    }
                }
            }
            else -> {
                if (!host.loginInProgress) {
                    // The app's own login screen is started first, while the host's context is
                    // still used, and then the sheet is closed.
                    host.startActivity(Intent(host.requireContext(), LoginActivity::class.java))
                    host.dismissAllowingStateLoss()
                }
            }
        }
    }
}
