/*
 * Publishes a layout mode string by emitting it on layoutMode.
 */
package com.tormevia.nmg.viewmodel.digitalcover

private suspend fun DigitalCoverViewModel.updateLayoutMode(mode: String) = layoutMode.emit(mode)
