package com.tormevia.nmg.utils.clienttracker

import com.facebook.applinks.a_2
import com.tormevia.nmg.model.ClientTrackingData
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AdConfigProvider
import app.shared.util.SharedHelpers
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.i0_2
import kotlinx.coroutines.flow.i_2

/**
 * Impressions and clicks use separate event streams, each with its own collector, so a slow report
 * of one kind does not hold back the other.
 */
class ClientTrackerImpl : ClientTrackingListener {

    val api: MapCampaignApiService = RepositoryImp()
    val dispatchers: AdConfigProvider = a_2(0.toByte(), 13)
    val scope = a0_2.b(SharedHelpers.t(i0_2.a,a0_2.d()))
    val clickEvents = i_2.b<ClientTrackingData>();
    val impressionEvents = i_2.b<ClientTrackingData>();



    // Collect queued events and report each one through the API
    init {
        // Collectors are started here in init, before any track call can emit into the streams.
        a0_2.A(scope, dispatchers.getAdConfig()) {
            impressionEvents.a(ImpressionCollector(this@ClientTrackerImpl))
        }
        a0_2.A(scope, dispatchers.getAdConfig()) {
            clickEvents.a(ClickCollector(this@ClientTrackerImpl))
        }
    }

    override fun trackImpressionEvent(data: ClientTrackingData) {
        // emit is a suspend call, so it runs in a block on scope instead of directly on the
        // caller.
        a0_2.A(scope, dispatchers.getAdConfig()) {
            impressionEvents.emit(data)
        }
    }

    override fun trackClickEvent(data: ClientTrackingData) {
        a0_2.A(scope, dispatchers.getAdConfig()) {
            clickEvents.emit(data)
        }
    }

}
