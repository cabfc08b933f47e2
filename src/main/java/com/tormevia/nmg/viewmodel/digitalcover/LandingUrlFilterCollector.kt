/*
 * Passes a cover on to the wrapped collector only when its landingUrl is neither null nor empty; a
 * null cover is dropped.
 */
package com.tormevia.nmg.viewmodel.digitalcover

import com.tormevia.nmg.model.DigitalCoverModel
import kotlinx.coroutines.flow.FlowCollector

class LandingUrlFilterCollector(private val upstream: FlowCollector<DigitalCoverModel?>) :
        FlowCollector<DigitalCoverModel?> {
    override suspend fun emit(value: DigitalCoverModel?) {
        if (value?.landingUrl.isNullOrEmpty().not()) {
            upstream.emit(value)
        }
    }
}
