/*
 * Ignores each PlayerState it receives; the Youtube preview passes it as onVideoStateChange.
 */
package com.tormevia.nmg.journey.tv.detail

import com.quatavia.mobile.design.widgets.videoplayer.PlayerState

internal object TVDetailVideoViewYoutubeStateListener: (PlayerState) -> Unit  {
    override fun invoke(state: PlayerState) = Unit
}
