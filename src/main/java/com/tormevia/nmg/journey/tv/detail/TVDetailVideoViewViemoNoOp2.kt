/*
 * Do-nothing zero-argument callback that the Viemo preview passes as onClickPlayNext.
 */
package com.tormevia.nmg.journey.tv.detail

internal object TVDetailVideoViewViemoNoOp2 : () -> Unit {
    override fun invoke() = Unit
}
