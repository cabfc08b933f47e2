/*
 * Emits the current wall-clock time in milliseconds on the handler's load start time flow.
 */
package com.tormevia.nmg.utils.interfaces

internal class LoadStartTimeRecorder(
    private val handler: OpenAdHandlerImplementation
) {
    suspend fun run() {
        val currentTime = System.currentTimeMillis()
        handler.adLoadStartTime.emit(currentTime)
    }
}
