package app.tracking

import androidx.core.os.bundleOf

/** A tap on a category chip of the Video tab; index is 1-based. */
class VideoListingCategoryClickEvent(val categoryName: String, val index: Int) {
    /**
     * The page is fixed to /video, and every value is sent as a string; for example, index 1
     * becomes "1".
     */
    val params get() = bundleOf("page" to "/video", "category_name" to categoryName, "index" to index.toString())
}

/** A tap on a video card of a listing page. */
class VideoListingClickEvent(val index: Int, val videoId: Int, val page: String) {
    /**
     * Uses the same keys and string forms as the impression event below.
     */
    val params get() = bundleOf("page" to page, "video_id" to videoId.toString(), "index" to index.toString())
}

/** A video card of a listing page came into view. */
class VideoListingImpressionEvent(val index: Int, val videoId: Int, val page: String) {
    val params get() = bundleOf("page" to page, "video_id" to videoId.toString(), "index" to index.toString())
}
