/*
 * Signals a cover click by emitting Unit on clickEvents.
 */
package com.tormevia.nmg.viewmodel.digitalcover

private suspend fun DigitalCoverViewModel.onDigitalCoverClick() = clickEvents.emit(Unit)
