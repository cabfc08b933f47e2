package com.tormevia.nmg.fragment.newsshare

import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.utils.AdConfigProvider
import com.tormevia.nmg.utils.DispatcherProviderImpl
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds state for the share screen; the collector reads news details emitted through these flows.
 */
class NewsDetailShareViewModel : BaseViewModel() {

    override val dispatcherProvider: AdConfigProvider = DispatcherProviderImpl()

    val sessionManager = TrackingManager.instance

    val loadingState = MutableStateFlow<NewsDetail?>(null)

    val errorState = MutableStateFlow<String?>(null)

    /**
     * No replay, so emissions made before a collector subscribes are lost.
     */
    val events = MutableSharedFlow<NewsDetail>()

    // bookmark and reaction taps on the article, for the article page to act on
    val bookmarkEvents = MutableSharedFlow<NewsDetail>()
    val reactionEvents = MutableSharedFlow<Pair<NewsDetail, String>>()

    // the share button: logs the click, then hands the detail on to the share events
    fun onClickShare(newsDetail: NewsDetail) {
        launchUI { logShareClickAndEmit(newsDetail) }
    }

}
