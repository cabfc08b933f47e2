/*
 * Marks the cover view as shown by emitting true on isVisibleState.
 */
package com.tormevia.nmg.viewmodel.digitalcover

private suspend fun DigitalCoverViewModel.viewDidAppear() = isVisibleState.emit(true)
