package com.tormevia.nmg.fragment.newsshare

import android.os.Bundle
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.utils.buildNewsPath

// Logs the share click, then passes the news detail on to the share events
suspend fun NewsDetailShareViewModel.logShareClickAndEmit(newsDetail: NewsDetail) {
    // Read once, so the logged event and page match the moment of the click.
    val pageViewUrl = errorState.value
    val pathName = buildNewsPath(newsDetail)
    sessionManager.logEvent("ad_share_button", Bundle().apply { putString("to_page", "to_$pathName") }, pageViewUrl)
    // Emitted only after logging, so collectors that dismiss the sheet run after the event is
    // recorded.
    events.emit(newsDetail)
}
