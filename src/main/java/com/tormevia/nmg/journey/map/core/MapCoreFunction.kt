/*
 * A single callback whose mode picks what it does with its argument. Mode 0 filters a map tag's
 * name, and mode 1 sets all three status bar style colors to the same value. Mode 3 returns a
 * point's x, and any other mode returns its y. Modes 1 and 2 return Unit, and an argument of the
 * wrong class fails its cast.
 */
package com.tormevia.nmg.journey.map.core

import callback.CallbackHolder
import com.google.android.gms.maps.model.LatLng
import app.geometry.Point2
import systembars.StatusBarScope

/**
 * Function object whose [mode] selects which mapping it performs.
 */
class MapCoreFunction(private val mode: Int) : CallbackHolder {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> TrackPinClickFilter.filterName(p1 as MapTag)
            1 -> {
                val m = p1 as StatusBarScope
                val s = MapCoreActivity.DEFAULT_MODE
                val style = m.style
                style.lightColor = -1
                style.darkColor = -1
                style.color = -1
                Unit
            }
            2 -> {
                val latLng = p1 as LatLng
                val s = MapCoreActivity.DEFAULT_MODE
                Unit
            }
            3 -> {
                val point = p1 as Point2
                point.x
            }
            else -> {
                val point = p1 as Point2
                point.y
            }
        }
    }
}
