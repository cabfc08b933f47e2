/*
 * Do-nothing zero-argument callback that the Youtube preview passes as onFullScreenClick.
 */
package com.tormevia.nmg.journey.tv.detail

internal object TVDetailVideoViewYoutubeNoOp5 : () -> Unit {
    override fun invoke() = Unit
}
