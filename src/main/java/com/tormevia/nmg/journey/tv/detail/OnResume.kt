/*
 * Reports a resume as a Unit event on the view model's resumeEvents stream.
 */
package com.tormevia.nmg.journey.tv.detail

suspend fun TVDetailViewModel.onResume() {
    resumeEvents.emit(Unit)
}
