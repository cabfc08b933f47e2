/*
 * Emits the chosen tab to selectedTab first, then a Unit signal on tabClicked.
 */
package com.tormevia.nmg.journey.tv.detail

import com.quatavia.mobile.design.widgets.switchtab.SimpleTabData

suspend fun TVDetailViewModel.onClickTab(item: SimpleTabData) {
    selectedTab.emit(item)
    tabClicked.emit(Unit)
}
