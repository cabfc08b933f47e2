/*
 * Animates the camera over 100 ms to one full zoom level lower.
 */
package com.tormevia.nmg.journey.map.core

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState

internal suspend fun zoomOutCamera(
    cameraPositionState: CameraPositionState,
) {
    val previousZoom = cameraPositionState.position.zoom
    // Truncates to tenths: zoom 12.34 becomes (123.4 − 10) → 113 → 11.3.
    val nextZoom = (previousZoom * 10 - 10).toInt() / 10f
    cameraPositionState.animate(CameraUpdateFactory.zoomTo(nextZoom), 100)
}
