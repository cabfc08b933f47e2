/*
 * Reports named checkpoints as milliseconds since this object was built, debug-logging each one
 * and sending it as event and tm through SumoLogger. With no SumoLogger, nothing is logged.
 */
package logging

import tv.melsadex.sdk.utils.logger.MelsadexLog

class PerfRemoteLogger(private val sumoLogger: SumoLogger?) {
    private val startTime = System.currentTimeMillis()

    fun logEvent(key: String) {
        sumoLogger?.let {
            val elapsedTime = (System.currentTimeMillis() - startTime).toString()
            MelsadexLog.d("PerfMelsadex", "$key: $elapsedTime")
            it.send(mapOf(Pair("event", key), Pair("tm", elapsedTime)))
        }
    }
}
