/*
 * Builds a camera update that centers on the selected pin, keeping the current zoom but never
 * dropping below 17.
 */
package com.tormevia.nmg.journey.map.core

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.tormevia.nmg.model.mapsearch.MapData

internal fun selectedPinCoordinates(
    data: MapData?,
    b: Boolean?,
    position: CameraPosition?,
    position1: CameraPosition?
): CameraUpdate? {
    // Minimum zoom level when centering on the selected pin
    val zoom1 = 17f
    // A null b still allows the move; only an explicit false yields null.
    return if (data != null && b != false) {
        val lng = data.coordinates.toLatLng()
        // Zoom comes from position, then position1, then 0; for example, 12 or a missing zoom
        // becomes 17, while 18.5 stays 18.5.
        var zoom = position?.zoom ?: (position1?.zoom ?: 0f)
        CameraUpdateFactory.newLatLngZoom(lng, if (zoom <zoom1 ) zoom1 else zoom)
    } else {
        null
    }
}
