/*
 * Pairs one featured video with a list of playlists; both may be null.
 */
package com.tormevia.nmg.model

data class PlayListWrapper(
    val featured_video: VideoData?,
    val playlist: List<PlayList>?
)
