/*
 * Wraps a Unit and a Boolean into a Pair, unchanged.
 */
package com.tormevia.nmg.journey.map.core

internal suspend fun onCreateCameraBoundsPair(m: Unit, b: Boolean): Pair<Unit, Boolean> = Pair(m, b)
