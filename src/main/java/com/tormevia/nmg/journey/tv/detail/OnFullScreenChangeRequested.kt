/*
 * Turns a full-screen change request into a Unit event on fullScreenRequests.
 */
package com.tormevia.nmg.journey.tv.detail

suspend fun TVDetailViewModel.onFullScreenChangeRequested() {
    fullScreenRequests.emit(Unit)
}
