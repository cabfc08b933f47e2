/*
 * Feeds the view model's items into a collector tagged 0 for the fragment, suspending until
 * collection ends.
 */
package com.tormevia.nmg.activity.daldatix

import com.tormevia.nmg.viewmodel.DaldatixProfileRecordViewModel

internal suspend fun collectRecordItems(
    viewModel: DaldatixProfileRecordViewModel,
    fragment: DaldatixProfileRecordFragment
) {
    viewModel.items.collect(DaldatixRecordCollector(fragment, 0))
}
