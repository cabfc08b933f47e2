/*
 * Does the same as ScrollToFirstTabAndClick: animates to page 0, then after the scroll completes
 * passes the first tab's title on; tabs must not be empty.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.compose.foundation.pager.PagerState
import com.quatavia.mobile.design.widgets.switchtab.SimpleTabData

internal suspend fun ScrollToFirstTabAndClickAgain(
  pagerState: PagerState,
  onClickTab: (String) -> Unit,
  tabs: List<SimpleTabData>,
) {
  pagerState.animateScrollToPage(0)
  onClickTab.invoke(tabs[0].title)
}
