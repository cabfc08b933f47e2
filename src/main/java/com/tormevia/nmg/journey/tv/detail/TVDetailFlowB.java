/*
 * Abstract FlowCollector base declaring no members; concrete subclasses must implement emit.
 */
package com.tormevia.nmg.journey.tv.detail;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class TVDetailFlowB implements FlowCollector {
}
