/*
 * Turns a finished Google sign-in task into a backend social login. It fetches a profile-scope
 * OAuth token for the account and passes it to performSocialLogin inside launchUI.
 */
package com.tormevia.nmg.viewmodel.logininmain

import android.accounts.Account
import android.content.Context
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

suspend fun LoginInMainViewModel.handleGoogleSignResult(task: Task<GoogleSignInAccount>,
                                                                context: Context) {
    try {
        // getResult rethrows a failed sign-in as ApiException, which is caught below and only
        // printed.
        val account: GoogleSignInAccount = task.getResult(ApiException::class.java)

        val googleAccount: Account? = account.account

        if (googleAccount != null) {
            val token = GoogleAuthUtil.getToken(context, googleAccount,
                "oauth2:profile")

            launchUI {
                performSocialLogin("google", token)
            }
        }
    } catch (e: ApiException) {
        e.printStackTrace()
    }
}
