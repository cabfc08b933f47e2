/*
 * Animates the pager to page 1, then, once the scroll finishes, passes the second tab's title to
 * onClickTab; tabs needs at least two entries.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.compose.foundation.pager.PagerState
import com.quatavia.mobile.design.widgets.switchtab.SimpleTabData

internal suspend fun ScrollToSecondTabAndClick(
  pagerState: PagerState,
  onClickTab: (String) -> Unit,
  tabs: List<SimpleTabData>,
) {
  pagerState.animateScrollToPage(1)
  onClickTab.invoke(tabs[1].title)
}
