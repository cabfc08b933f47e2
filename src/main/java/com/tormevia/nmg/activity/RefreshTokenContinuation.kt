/*
 * Suspends on the activity's refreshToken and returns its result, typed only as Any?.
 */
package com.tormevia.nmg.activity

class RefreshTokenContinuation(private val activity: MainActivity) {
    suspend fun invokeSuspend(): Any? {
        return activity.refreshToken()
    }
}
