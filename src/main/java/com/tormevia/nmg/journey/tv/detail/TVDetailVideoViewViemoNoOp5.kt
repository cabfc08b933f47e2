/*
 * Do-nothing zero-argument callback that the Viemo preview passes as onFullScreenClick.
 */
package com.tormevia.nmg.journey.tv.detail

internal object TVDetailVideoViewViemoNoOp5 : () -> Unit {
    override fun invoke() = Unit
}
