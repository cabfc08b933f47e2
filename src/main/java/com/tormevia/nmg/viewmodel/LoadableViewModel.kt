package com.tormevia.nmg.viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormevia.nmg.model.HotArticle
import com.tormevia.nmg.model.HotKeyword
import com.tormevia.nmg.model.MixtureData
import com.tormevia.nmg.net.RepositoryImp

class LoadableViewModel : BaseViewModel() {
    /** The result page last asked for; pages hold 20 items. */
    var page = 0
    val hotArticles = MutableLiveData<List<HotArticle>>()
    val keywords = MutableLiveData<List<HotKeyword>>()
    val suggestions = MutableLiveData<List<HotKeyword>>()
    val results = MutableLiveData<List<MixtureData>?>()
    val hasMore = MutableLiveData(true)

    /**
     * The page's view state: 0 results, 1 error, 2 hot page, 3 no result.
     */
    val events = MutableLiveData<Int>()

    val api = RepositoryImp()

    fun loadHotArticles() {
        launchRequest {
            hotArticles.setValue(api.getHotArticles())
        }
    }

    fun loadKeywords() {
        launchRequest {
            keywords.setValue(api.getHotKeywords())
        }
    }

    fun loadSuggestions(keyword: String) {
        launchRequest {
            suggestions.setValue(api.getSuggestions(keyword))
        }
    }

    fun searchArticles(keyword: String?) {
        page = 0
        loadPage(keyword ?: "")
    }

    fun loadMore(keyword: String) {
        page++
        loadPage(keyword)
    }

    /**
     * A failed request gives a null result, which ends the search; on the first page the error
     * state follows.
     */
    private fun loadPage(keyword: String) {
        launchUI {
            val response = try {
                api.searchArticles(keyword, page * 20)
            } catch (e: Exception) {
                null
            }
            // An empty next link means the server has no further page.
            hasMore.setValue(!response?.meta?.next.isNullOrEmpty())
            results.setValue(response?.data)
            if (response == null && page == 0) events.setValue(1)
        }
    }
}
