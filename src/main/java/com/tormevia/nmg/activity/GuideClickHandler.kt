/*
 * Handles a click on the guide screen in one of two ways, fixed by caseIndex. Index 0 starts
 * Google sign-in when a network is available, and any other index takes the guest path. Each path
 * calls g4_2.i.q with its own string. The guest path then opens MainActivity and closes the guide
 * unless skipMainLaunch is set.
 */
package com.tormevia.nmg.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.g4_2

class GuideClickHandler(
    val activity: GuideActivity,
    val caseIndex: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (caseIndex) {
            0 -> with(activity) {
                val connectManager =
                    this@with.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectManager.activeNetworkInfo
                // A null activeNetworkInfo counts as offline, so the sign-in intent is launched
                // only when a network is present and available; otherwise a long toast is shown.
                if (networkInfo != null && networkInfo.isAvailable) {
                    // The sign-in result comes back to the activity under request code 1004.
                    mGoogleSignInClient.signInIntent.let { intent ->
                        this.startActivityForResult(intent, 1004)
                    }
                    g4_2.i.q(
                        "login_google",
                        null,
                        this
                    )
                } else {
                    Toast.makeText(this, "尚未連接網絡", Toast.LENGTH_LONG).show()
                }
            }
            else -> with(activity) {
                g4_2.i.q(
                    "walkthrough_guest_btn_click",
                    null,
                    this
                )
                if (!skipMainLaunch) {
                    Intent(this, MainActivity::class.java)
                        .apply {
                            this@with.startActivity(this)
                        }

                    // Finishing removes the guide from the back stack, so pressing back in
                    // MainActivity does not return to it.
                    this.finish()
                }
            }
        }
    }
}
