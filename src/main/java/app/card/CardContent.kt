package app.card

/**
 * A card shown in the video lists; its id is what click and impression tracking reads.
 */
interface CardContent {
    /**
     * Tracking reports this value as the card's identity, so keep it stable for each card.
     */
    val id: Int
}
