/*
 * On a tap, it sends a login_facebook page event and then checks the active network. With a
 * network it clears any Facebook session and starts a read-permission login from the activity.
 * Without one it shows a long toast. owner must be an AccountDeletionVerifyActivity and payload an
 * ArrayList<String> of permissions, or the casts throw.
 */
package com.tormevia.nmg.activity.account

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import com.facebook.login.LoginManager
import com.tormevia.nmg.utils.TrackingManager

/**
 * The Facebook button of the deletion check: the branch of the merged app.listener.TaggedClickListener (kind 4)
 * that this screen reaches, moved here.
 */
class FacebookLoginClickListener(val owner: Any, val payload: Any) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
                val activity = owner as AccountDeletionVerifyActivity
                TrackingManager.instance.sendPageEvent("login_facebook", null, activity)
                val connectivityManager =
                    activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                // A null activeNetworkInfo means there is no network at all.
                if (networkInfo != null && networkInfo.isAvailable) {
                    // Clears the current Facebook access token and profile, so the login below
                    // starts with no session.
                    LoginManager.getInstance().logOut()
                    LoginManager.getInstance()
                        .logInWithReadPermissions(activity, payload as ArrayList<String>)
                } else {
                    Toast.makeText(activity, "尚未連接網絡", Toast.LENGTH_LONG).show()
                }
    }
}
