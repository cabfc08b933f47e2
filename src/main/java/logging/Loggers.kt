/*
 * Bundles an optional SumoLogger with a PerfRemoteLogger into one value.
 */
package logging

data class Loggers(
    val sumoLogger: SumoLogger?,
    val perfRemoteLogger: PerfRemoteLogger
)
