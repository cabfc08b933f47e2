/*
 * Collects a flow derived from trackMapPoiDetailImpression() with PoiDetailImpressionCollector
 * wrapping a TrackingCollector of index 1.
 */
package com.tormevia.nmg.journey.map.core

import androidx.navigation.compose.k_2
import kotlinx.coroutines.flow.i_2

private suspend fun MapCoreViewModel.initTrackingPoiDetail() {
    i_2.m(k_2(trackMapPoiDetailImpression(), 6))
        .collect(PoiDetailImpressionCollector(TrackingCollector(this, 1), this))
}
