/*
 * Passes on only pairs whose first element is non-null, narrowing their type to fit collectors
 * such as PairMapCollector; pairs with a null first element are dropped.
 */
package com.tormevia.nmg.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class PairFilterCollector(private val upstream: FlowCollector<Pair<Any, Int>>) : FlowCollector<Pair<Any?, Int>> {
    override suspend fun emit(value: Pair<Any?, Int>) {
        if (value.first != null) {
            @Suppress("UNCHECKED_CAST")
            upstream.emit(value as Pair<Any, Int>) // Cast non-null Pair<Any?, Int> to Pair<Any, Int>
        }
    }
}
