package com.tormevia.nmg.journey.map.core;

/**
 * Adds nothing to FlowCollector; any concrete subclass must implement emit.
 */
public abstract class MapCoreFlowMarkerOasis implements kotlinx.coroutines.flow.FlowCollector {}
