/*
 * Do-nothing zero-argument callback that the Viemo preview passes as onClickPlay.
 */
package com.tormevia.nmg.journey.tv.detail

internal object TVDetailVideoViewViemoNoOp1 : () -> Unit {
    override fun invoke() = Unit
}
