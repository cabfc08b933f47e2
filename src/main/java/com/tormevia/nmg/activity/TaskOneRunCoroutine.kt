/*
 * Suspends on the activity's refreshToken and discards whatever it returns.
 */
package com.tormevia.nmg.activity

class TaskOneRunCoroutine(
    private val activity: MainActivity,
) {

    suspend fun invokeSuspend() {
        activity.refreshToken()
    }
}
