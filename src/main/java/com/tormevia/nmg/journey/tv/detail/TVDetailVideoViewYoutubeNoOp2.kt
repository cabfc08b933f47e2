/*
 * Do-nothing zero-argument callback that the Youtube preview passes as onClickPlayNext.
 */
package com.tormevia.nmg.journey.tv.detail

internal object TVDetailVideoViewYoutubeNoOp2 : () -> Unit {
    override fun invoke() = Unit
}
