/*
 * Holds the page, item name, id, layout mode and position of a native ad click.
 */
package nativead

data class NativeAdClick(
    val page: String,
    val itemName: String,
    val itemId: String,
    val layoutMode: String,
    val position: String
)
