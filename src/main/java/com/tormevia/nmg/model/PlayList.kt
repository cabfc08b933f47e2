/*
 * Holds a playlist and yields its videos minus those whose item_type is "ad".
 */
package com.tormevia.nmg.model

data class PlayList(
    val id: Int,
    val name: String?,
    val playlist_code : String?,
    val videos: List<VideoData>? = emptyList()
){
    fun getPuredVideos():List<VideoData>{
        val result  = ArrayList<VideoData>()
        // Null videos give an empty list, never null.
        videos?.filter { it.item_type != "ad" }?.let {
            result.addAll(it)
        }
        return result
    }
}
