/*
 * Base card data shared by listing items: it holds the display fields, an optional timecode with a
 * placeholder fallback, and a default 16:9 aspect ratio.
 */
package app.card

abstract class ListingItem(
    override val id: Int,
    open val imageURL: String,
    open val headline: String,
    open val leadingFootnote: String?,
    open val secondFootnote: String?,
    open val tag: String? = null,
    val timecode: String? = null,
    open val ratio: Float = 16f / 9f
) : CardContent {
    /** Returns the timecode, or "--:--" when there is none. */
    fun getTimecodeOrDefault(): String = timecode ?: "--:--"
}
