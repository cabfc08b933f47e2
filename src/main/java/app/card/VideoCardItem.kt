/*
 * A video card that fixes both footnotes to empty strings and keeps the base defaults for tag,
 * timecode and ratio, while defining value equality over every inherited field.
 */
package app.card

class VideoCardItem(
    id: Int,
    imageURL: String,
    headline: String
) : ListingItem(id=id, imageURL=imageURL, headline=headline, leadingFootnote="", secondFootnote="") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoCardItem) return false
        // Ratio is compared with compareTo rather than ==, so two NaN ratios count as equal, which
        // matches Float.hashCode used below.
        return id == other.id &&
            imageURL == other.imageURL &&
            headline == other.headline &&
            leadingFootnote == other.leadingFootnote &&
            secondFootnote == other.secondFootnote &&
            tag == other.tag &&
            timecode == other.timecode &&
            ratio.compareTo(other.ratio) == 0
    }

    override fun hashCode(): Int {
        // The hash starts from id and folds in each field with the factor 31, with null fields
        // adding 0, so equal cards give equal hashes.
        var result = id
        result = 31 * result + imageURL.hashCode()
        result = 31 * result + headline.hashCode()
        result = 31 * result + (leadingFootnote?.hashCode() ?: 0)
        result = 31 * result + (secondFootnote?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (timecode?.hashCode() ?: 0)
        result = 31 * result + ratio.hashCode()
        return result
    }

    override fun toString(): String =
        "CardData(id=$id, imageURL=$imageURL, headline=$headline, leadingFootnote=$leadingFootnote" +
            ", secondFootnote=$secondFootnote, tag=$tag, _timecode=$timecode, ratio=$ratio)"
}
