package com.tormevia.nmg.journey.tv.detail

import com.quatavia.mobile.design.widgets.switchtab.SimpleTabData

// The triggering event is ignored; only the selected tab is passed on.
suspend fun onClickedTab(trigger: Unit, item: SimpleTabData) = item
