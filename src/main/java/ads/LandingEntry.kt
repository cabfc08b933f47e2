package ads

/**
 * A native ad as the lists show it: cover, title, sponsor line and where a tap goes.
 */
interface LandingEntry {
    var cover: String
    var title: String
    var sponsor: String
    /**
     * Where a tap on the ad leads. Every field is a var, so implementers must allow each one to be
     * reassigned.
     */
    var landingUrl: String
}
