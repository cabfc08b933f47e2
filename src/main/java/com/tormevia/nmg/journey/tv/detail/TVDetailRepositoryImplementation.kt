package com.tormevia.nmg.journey.tv.detail

import com.tormevia.nmg.net.RepositoryImp
import entity.Reaction
import entity.VideoDetail
import mapper.toVideoDetail

class TVDetailRepositoryImplementation : RepositoryImp() {
    /**
     * Any exception yields null, so callers cannot tell a failed request from a missing detail.
     */
    suspend fun getVideoDetailPageMain(vid: String): VideoDetail? {
        try {
            return getTVVideoDetail(vid).toVideoDetail()
        } catch (e: Exception) {
            e.printStackTrace()
            return null as VideoDetail?
        }
    }

    /**
     * Unlike the detail fetch, failures are logged and rethrown, so callers must handle the
     * exception.
     */
    suspend fun setVideoReaction(vid: Int, state: Int): Reaction {
        try {
            return requestMap {
                setVideoReaction(vid, state)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
