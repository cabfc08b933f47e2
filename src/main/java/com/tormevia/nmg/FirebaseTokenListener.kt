/*
 * Receives the result of a Firebase token request and stores it in app preferences. A failed task
 * stores "" and stops. A successful one stores the result, which may be null, and sends the token
 * on only when it is non-null and non-empty.
 */
package com.tormevia.nmg

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import org.prebid.mobile.api.data.InitializationStatus

class FirebaseTokenListener(private val application: NmgApplication) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Log.w(application.tag, "Firebase getInstance failed", task.exception)
            application.appPreferences().firebaseToken = ""
            return
        }
        val token: String? = task.result
        Log.d(application.tag, "Firebase token retrieved: $token")
        application.appPreferences().firebaseToken = token
        if (token != null && token.isNotEmpty()) {
            application.sendPushToken(token)
        }
    }
    fun logPrebidStatus(status: InitializationStatus) {
        Log.d(application.tag, "Prebid initializing status: $status")
    }
}
