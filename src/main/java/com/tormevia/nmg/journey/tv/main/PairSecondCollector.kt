/*
 * Unwraps a status/value pair, forwarding the second element only while the status reports hasMore
 * and the value is non-null.
 */
package com.tormevia.nmg.journey.tv.main

import com.tormevia.nmg.journey.widget.LoadDataStatusModel
import kotlinx.coroutines.flow.FlowCollector

class PairSecondCollector<T>(
    private val downstream: FlowCollector<T>
): FlowCollector<Pair<LoadDataStatusModel,T?>> {
    override suspend fun emit(value: Pair<LoadDataStatusModel,T?>) {
        value.run {
            // When hasMore is false the value is dropped even if it is present.
            if (first.hasMore){
                second
            }else null
        }?.let {
            downstream.emit(it)
        }
    }
}
