/*
 * Collector for the record fragment: case 0 replaces the adapter's list with a mutable copy of the
 * emitted records; any other case shows the zero-based page index as text.
 */
package com.tormevia.nmg.activity.daldatix

import com.tormevia.nmg.model.daldatix.RecordData
import kotlinx.coroutines.flow.FlowCollector

class DaldatixRecordCollector(
    private val fragment: DaldatixProfileRecordFragment,
    private val caseIndex: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val runs = (fragment.binding!!.recyclerView.adapter as? DaldatixRecordAdapter)
                @Suppress("UNCHECKED_CAST")
                runs?.setList((value as List<RecordData>).toMutableList())
                Unit
            }


            else -> {
                (value as Int).apply {
                    // The index is shown one based, so 0 displays "1" and 2 displays "3".
                    fragment.binding!!.pageText.text = (this + 1).toString()
                }
            }
        }

    }
}
