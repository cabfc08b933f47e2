/*
 * Empty abstract base for FlowCollector types; it declares no members of its own.
 */
package com.tormevia.nmg.journey.tv.detail;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class DetailFlowCollector implements FlowCollector {}
