package com.tormevia.nmg.viewmodel.floatingaction

import kotlinx.coroutines.flow.FlowCollector

import tracking.FloatingActionTrackingInfo

/**
 * Flow collector that emits the mediaResource of each item, "" when there is none
 */
class MediaResourceMapper(
    private val downstream: FlowCollector<String>
) : FlowCollector<Any?> {
    
    override suspend fun emit(value: Any?) {
        // A null item maps to ""; a non-null value of another type throws ClassCastException here.
        val info = value as FloatingActionTrackingInfo?
        val mediaResourceValue = info?.mediaResource ?: ""
        downstream.emit(mediaResourceValue)
    }
}
