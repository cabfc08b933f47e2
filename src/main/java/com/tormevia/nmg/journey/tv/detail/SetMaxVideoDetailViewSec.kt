/*
 * Emits the given seconds value through maxViewSecState.
 */
package com.tormevia.nmg.journey.tv.detail

internal suspend fun TVDetailViewModel.setMaxVideoDetailViewSec(sec: Int) {
    this.maxViewSecState.emit(sec)
}
