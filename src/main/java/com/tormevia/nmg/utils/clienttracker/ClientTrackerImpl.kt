/*
 * Turns listener callbacks into background API reports: onTrackingStart feeds the impression flow,
 * onTrackingStop feeds the click flow, and the two collectors started in init report each event.
 */
package com.tormevia.nmg.utils.clienttracker

import com.tormevia.nmg.model.ClientTrackingData
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AdConfigProvider
import com.tormevia.nmg.utils.DispatcherProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ClientTrackerImpl : ClientTrackingListener {

    val api: RepositoryImp = RepositoryImp()
    val dispatchers: AdConfigProvider = DispatcherProviderImpl()
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the collectors or other
     * pending emits in this scope.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    val clickEvents = MutableSharedFlow<ClientTrackingData>();
    val impressionEvents = MutableSharedFlow<ClientTrackingData>();



    // Collect queued events and report each one through the API
    init {
        scope.launch(dispatchers.getAdConfig()) {
            impressionEvents.collect(ImpressionCollector(this@ClientTrackerImpl))
        }
        scope.launch(dispatchers.getAdConfig()) {
            clickEvents.collect(ClickCollector(this@ClientTrackerImpl))
        }
    }

    override fun onTrackingStart(data: ClientTrackingData) {
        // With no replay or buffer, emit suspends until the collector takes the value, so each
        // emit runs in its own coroutine and the callback returns at once.
        scope.launch(dispatchers.getAdConfig()) {
            impressionEvents.emit(data)
        }
    }

    override fun onTrackingStop(data: ClientTrackingData) {
        scope.launch(dispatchers.getAdConfig()) {
            clickEvents.emit(data)
        }
    }

}
