/*
 * Sends a bare Unit event to appOpenShownFlow, carrying no payload.
 */
package com.tormevia.nmg.utils.interfaces

internal suspend fun OpenAdHandlerImplementation.emitAppOpenShown() {
    appOpenShownFlow.emit(Unit)
}
