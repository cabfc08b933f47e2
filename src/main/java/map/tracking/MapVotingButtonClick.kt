/*
 * Holds one voting button click with page, item name and id, and an optional email.
 */
package map.tracking

data class MapVotingButtonClick(
    val page: String,
    val itemName: String,
    val itemId: String,
    val email: String?
)
