/*
 * Signals a share click by emitting Unit on the share-click flow.
 */
package com.tormevia.nmg.journey.tv.detail

internal suspend fun TVDetailViewModel.emitVideoDetailShareClick() {
    videoDetailShareClickFlow.emit(Unit)
}
