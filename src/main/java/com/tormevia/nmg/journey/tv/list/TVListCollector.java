/*
 * Empty abstract base for FlowCollector types; it declares no members of its own.
 */
package com.tormevia.nmg.journey.tv.list;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class TVListCollector implements FlowCollector {}
