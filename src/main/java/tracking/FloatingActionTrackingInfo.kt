package tracking

/**
 * What the floating action button's click and impression tracking reads from its configuration.
 */
interface FloatingActionTrackingInfo {
    /**
     * All four are non-null: an implementation must return a string for each, even when unset.
     */
    val mediaResource: String
    val landingURL: String
    val gaEventName: String
    val gaDimension: String
}
