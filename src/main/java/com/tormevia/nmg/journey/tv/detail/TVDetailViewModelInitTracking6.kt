/*
 * Passes videoImpressions unwrapped, k_2-wrapped tvDetailPages and videoDetailVideoImpression to
 * withLatestFromFlow, collecting the result into a TVDetailEventCollector.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.navigation.compose.k_2
import com.tormevia.nmg.utils.CommonUtils

internal suspend fun TVDetailViewModel.runInitTracking6() {
    com.tormevia.nmg.utils.CommonUtils.withLatestFromFlow(
        videoImpressions,
        k_2(tvDetailPages, 6),
        videoDetailVideoImpression()
    ).collect(TVDetailEventCollector(this, 10))
}
