/*
 * Collector for the profile screen: with case 0 any emitted value closes the activity; otherwise
 * the value is a page position and the view pager moves to it.
 */
package com.tormevia.nmg.activity.daldatix

import kotlinx.coroutines.flow.FlowCollector

class DaldatixProfileCollector(
    private val activity: DaldatixProfileActivity,
    private val caseIndex: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 ->{
                activity.finish()
            }

            else ->{
                val position = value as Int
                activity.binding.apply {
                    viewPager.setCurrentItem(position)
                }
                Unit
            }
        }
    }
}
