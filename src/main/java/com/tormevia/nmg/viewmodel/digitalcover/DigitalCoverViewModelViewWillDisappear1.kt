/*
 * Marks the cover view as hidden by emitting false on isVisibleState.
 */
package com.tormevia.nmg.viewmodel.digitalcover

private suspend fun DigitalCoverViewModel.viewWillDisappear() = isVisibleState.emit(false)
