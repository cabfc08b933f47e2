/*
 * Callback object that takes a Float second and does nothing with it.
 */
package com.tormevia.nmg.journey.tv.detail

internal object TVDetailVideoViewNoOpFloat : (Float) -> Unit {
    override fun invoke(second: Float) = Unit
}
