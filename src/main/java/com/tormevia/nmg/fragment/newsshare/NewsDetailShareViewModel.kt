package com.tormevia.nmg.fragment.newsshare

import androidx.appcompat.widget.g4_2
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.utils.DispatcherProvider
import com.tormevia.nmg.viewmodel.BaseViewModel
import dispatcher.DispatcherProviderImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds state for the share screen; the collector reads news details emitted through these flows.
 */
class NewsDetailShareViewModel : BaseViewModel() {

    override val repository: DispatcherProvider = DispatcherProviderImpl()

    val sessionManager = g4_2.instance

    val loadingState = MutableStateFlow<NewsDetail?>(null)

    val errorState = MutableStateFlow<String?>(null)

    /**
     * No replay, so emissions made before a collector subscribes are lost.
     */
    val events = MutableSharedFlow<NewsDetail>()

}
