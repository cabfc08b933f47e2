package com.tormevia.nmg.fragment.newsshare

import android.os.Bundle
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.utils.CommonUtils

// Logs the share click, then passes the news detail on to the share events
suspend fun NewsDetailShareViewModel.logShareClickAndEmit(newsDetail: NewsDetail) {
    // Read once, so the logged event and visibility flag match the moment of the click.
    val isSharePublic = isSharePublic.value
    val pathName = CommonUtils.buildNewsPath(newsDetail)
    sessionManager.logEvent(Bundle().apply { putString("to_page", "to_$pathName") }, "ad_share_button", isSharePublic)
    // Emitted only after logging, so collectors that dismiss the sheet run after the event is
    // recorded.
    events.emit(newsDetail)
}
