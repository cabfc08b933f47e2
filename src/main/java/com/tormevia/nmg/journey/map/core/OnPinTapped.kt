/*
 * Emits a tap event, then selects the pin's data if mapDataByPin has it.
 */
package com.tormevia.nmg.journey.map.core

internal suspend fun MapCoreViewModel.onPinTapped(pin: Long) {
    pinTapEvent.emit(Unit)
    val data = mapDataByPin.value[pin] ?: return
    selectedPreview.emit(data)
    pinSelectedEvent.emit(data)
}
