/*
 * Immutable video entry that satisfies VideoItem through its overridden type and aspectRatio;
 * nullable fields may be absent, and tags, latestVideos and categoryVideos are untyped lists.
 */
package app.tv.model

import section.VideoSection

data class TVVideoDetailPlayListData(
    val id: Int,
    override val type: String,
    val videoType: String,
    val videoResource: String,
    val cover: String,
    val title: String,
    val content: String?,
    val publishedTime: String,
    val shareBtnTitle: String?,
    val shareBtnDescription: String?,
    val landingUrl: String?,
    val shareUrl: String?,
    val category: VideoSection?,
    val reaction: Boolean,
    val tags: List<Any?>?,
    val latestVideos: List<Any?>?,
    val categoryVideos: List<Any?>?,
    override val aspectRatio: AspectRatio2
) : VideoItem
