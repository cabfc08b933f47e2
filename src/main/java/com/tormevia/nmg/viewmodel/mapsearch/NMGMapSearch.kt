/*
 * Holds the map search enums: pin types, which each build a MapTag from their string and name, and
 * kinds of gestures.
 */
package com.tormevia.nmg.viewmodel.mapsearch

import com.tormevia.nmg.journey.map.core.MapTag

class NMGMapSearch {
    enum class PinType(val string: String) {
        Food(""),
        Travel("");

        fun toTag(): MapTag = MapTag(string, name)
    }
    enum class GestureType(text: String) {
        Click("click"), Movement("movement")
    }
    enum class Gesture(text: String) {
        Zoom("zoom"), Shrink("shrink")
    }
}
