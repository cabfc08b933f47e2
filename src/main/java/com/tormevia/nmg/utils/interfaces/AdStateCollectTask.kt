/*
 * Collects the handler's ad state flow, passing each state to updateOvertimeTracking.
 */
package com.tormevia.nmg.utils.interfaces

internal class AdStateCollectTask(
    private val handler: OpenAdHandlerImplementation
) {
    suspend fun run() {
        handler.adStateFlow
            .collect { updateOvertimeTracking(it) }
    }
}
