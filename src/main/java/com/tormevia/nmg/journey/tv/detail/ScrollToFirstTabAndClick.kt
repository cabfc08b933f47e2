/*
 * Animates the pager to page 0, then, once the scroll finishes, passes the first tab's title to
 * onClickTab; tabs must not be empty.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.compose.foundation.pager.PagerState
import com.quatavia.mobile.design.widgets.switchtab.SimpleTabData

internal suspend fun ScrollToFirstTabAndClick(
  pagerState: PagerState,
  onClickTab: (String) -> Unit,
  tabs: List<SimpleTabData>,
) {
  pagerState.animateScrollToPage(0)
  onClickTab.invoke(tabs[0].title)
}
