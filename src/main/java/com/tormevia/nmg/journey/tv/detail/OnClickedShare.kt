package com.tormevia.nmg.journey.tv.detail

import video.VideoItem

// The triggering event is ignored; only the paired video is passed on.
suspend fun onClickedShare(trigger: Unit, pair: Pair<Int, VideoItem>): VideoItem {
    // The Int half of the pair is dropped and never read.
    return pair.second
}
