package com.tormevia.nmg.journey.dto

/**
 * A video's width to height, as the TV screens lay out their players.
 */
class AspectRatio {
    /**
     * Defaults to 16:9 until set.
     */
    var width: Float = 16f
    var height: Float = 9f
}
