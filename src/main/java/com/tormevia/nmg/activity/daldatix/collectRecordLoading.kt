/*
 * Feeds the view model's loading flow into a collector tagged 1 for the fragment, suspending until
 * collection ends.
 */
package com.tormevia.nmg.activity.daldatix

import com.tormevia.nmg.viewmodel.DaldatixProfileRecordViewModel

internal suspend fun collectRecordLoading(
    viewModel: DaldatixProfileRecordViewModel,
    fragment: DaldatixProfileRecordFragment
) {
    viewModel.loading.collect(DaldatixRecordCollector(fragment, 1))
}
