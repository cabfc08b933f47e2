package com.tormevia.nmg.journey.map.core

import geometry.Point

/**
 * A singleton function that acts as the sort key selector when ordering points
 * for the convex hull. Selects the y coordinate of a [Point].
 */
private object RotatingCalipersConvexHullByY : (Point) -> Comparable<*> {
    /**
     * Returns y as the sort key, so ties on y keep their prior order.
     */
    override operator fun invoke(it: Point): Comparable<*> = it.y
}
