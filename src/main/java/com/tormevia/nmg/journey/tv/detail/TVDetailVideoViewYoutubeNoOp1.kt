/*
 * Do-nothing zero-argument callback that the Youtube preview passes as onClickPlay.
 */
package com.tormevia.nmg.journey.tv.detail

internal object TVDetailVideoViewYoutubeNoOp1 : () -> Unit {
    override fun invoke() = Unit
}
