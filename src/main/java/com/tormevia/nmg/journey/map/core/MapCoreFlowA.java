/*
 * Abstract FlowCollector base declaring no members; concrete subclasses must implement emit.
 */
package com.tormevia.nmg.journey.map.core;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class MapCoreFlowA implements FlowCollector {
}
