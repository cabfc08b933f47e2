package com.tormevia.nmg.widget.homepage.digitalcover

/** The kind of media a digital cover shows, by the cover's media_type. */
enum class AdTypes(val rawValue: String) {
    /**
     * Matching is exact and case-sensitive, so "VIDEO" is read as Image.
     */
    Image("image"), Video("video"), Youtube("youtube");

    companion object {
        // An unknown media type is shown as an image.
        fun from(rawValue: String): AdTypes = entries.firstOrNull { it.rawValue == rawValue } ?: Image
    }
}
