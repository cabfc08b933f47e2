/*
 * Runs the application's access-token refresh as one suspending call.
 */
package com.tormevia.nmg

class ActivityStartedTokenRefresh(private val application: NmgApplication) {
    suspend fun run() {
        application.refreshToken()
    }
}
