/*
 * Do-nothing zero-argument callback that the Viemo preview passes as onClickPlayPrevious.
 */
package com.tormevia.nmg.journey.tv.detail

internal object TVDetailVideoViewViemoNoOp3 : () -> Unit {
    override fun invoke() = Unit
}
