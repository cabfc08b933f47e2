/*
 * Animates the camera over 100 ms to one tenth of a zoom level higher.
 */
package com.tormevia.nmg.journey.map.core

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState

internal suspend fun zoomInCamera(
    cameraPositionState: CameraPositionState,
) {
    val previousZoom = cameraPositionState.position.zoom
    // Truncates to tenths: zoom 12.34 becomes (123.4 + 1) → 124 → 12.4.
    val nextZoom = (previousZoom * 10 + 1).toInt() / 10f
    cameraPositionState.animate(CameraUpdateFactory.zoomTo(nextZoom), 100)
}
