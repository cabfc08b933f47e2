/*
 * Do-nothing zero-argument callback that the Youtube preview passes as onClickPlayPrevious.
 */
package com.tormevia.nmg.journey.tv.detail

internal object TVDetailVideoViewYoutubeNoOp3 : () -> Unit {
    override fun invoke() = Unit
}
