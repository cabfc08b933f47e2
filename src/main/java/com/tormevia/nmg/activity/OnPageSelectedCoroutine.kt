/*
 * Calls the activity's showCollectionPopup with null and false as its arguments.
 */
package com.tormevia.nmg.activity

class OnPageSelectedCoroutine(
    private val mainActivity: MainActivity,
) {
    suspend fun invokeSuspend() {
        mainActivity.showCollectionPopup(null, false)
    }
}
