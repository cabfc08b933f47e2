/*
 * Publishes whether the chip should be shown through chipVisible.
 */
package com.tormevia.nmg.journey.map.core

internal suspend fun MapCoreViewModel.setChipVisibility(isShow: Boolean) {
    chipVisible.emit(isShow)
}
