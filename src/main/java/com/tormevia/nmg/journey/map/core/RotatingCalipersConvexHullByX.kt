package com.tormevia.nmg.journey.map.core

import geometry.Point

/**
 * A singleton function that acts as the sort key selector when ordering points
 * for the convex hull. Selects the x coordinate of a [Point].
 */
private object RotatingCalipersConvexHullByX : (Point) -> Comparable<*> {
    /**
     * Returns x as the sort key, so ties on x keep their prior order.
     */
    override operator fun invoke(it: Point): Comparable<*> = it.x
}
