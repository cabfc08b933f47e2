/*
 * Waits fifteen minutes, then calls saveSessionCount; cancelling before then skips the save.
 */
package com.tormevia.nmg.journey.tv.detail

import kotlinx.coroutines.delay

private suspend fun TVDetailViewModel.sessionCountStop() {
    delay(1000L * 60 * 15)
    saveSessionCount()
}
