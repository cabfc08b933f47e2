/*
 * Backs a search screen with lazily fetched hot keywords and hot articles, keyword suggestions and
 * paged article search, each loaded inside launch and delivered by postValue. page and lastKeyword
 * persist between searches, so repeating a keyword pages forward while a new keyword restarts from
 * offset 0. Each search also logs an analytics event.
 */
package com.tormevia.nmg.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.tormevia.nmg.model.Article
import com.tormevia.nmg.net.ApiService
import com.tormevia.nmg.utils.AnalyticsTracker
import com.tormevia.nmg.utils.logEvent
import kotlinx.coroutines.delay

class SearchViewModel : SettingViewModel(0) {

    private var page: Int = 0
    private var lastKeyword: String? = null
    val pendingSearch: MutableLiveData<String> = MutableLiveData()
    val suggestions: MutableLiveData<List<Article>> = MutableLiveData()
    val articles: MutableLiveData<List<Article>> = MutableLiveData()
    val hasMore: MutableLiveData<Boolean> = MutableLiveData(true)

    // Hot keywords and hot articles are fetched on first access
    val hotKeywords: MutableLiveData<List<String>> by lazy {
        // The first read of hotKeywords starts loadKeywords, which posts into this same instance;
        // later reads reuse it without refetching.
        MutableLiveData<List<String>>().also { loadKeywords() }
    }
    val hotArticles: MutableLiveData<List<Article>> by lazy {
        MutableLiveData<List<Article>>().also { loadHotArticles() }
    }
    private val repository = ApiService()

    fun loadHotArticles() = launch {
        delay(500L)
        val tvData = repository.hotArticles()
        hotArticles.postValue(tvData)
    }

    fun loadKeywords() = launch {
        delay(500L)
        val tvData = repository.hotKeywords()
        hotKeywords.postValue(tvData)
    }

    fun loadSuggestions(keyword: String) = launch {
        val tvData = repository.suggestions(keyword)
        suggestions.postValue(tvData)
    }

    fun searchArticles(keyword: String) = launch {
        if (keyword != lastKeyword) {
            page = 0
            lastKeyword = keyword
        }
        // The offset is page times 20, so the third call for a keyword (page 2) starts at item 40.
        val tvData = repository.searchArticles(keyword, page * 20)
        // Each call replaces articles with the newest page only, not an accumulated list.
        articles.postValue(tvData.data)
        if (tvData.meta.next == "") {
            hasMore.postValue(false)
        } else {
            hasMore.postValue(true)
        }
        // Incremented after posting, so the next call for the same keyword requests the following
        // 20 items.
        page++

        val snBundle = Bundle()
        snBundle.putString("search_term", keyword)
        // The length is stored as text, e.g. "kotlin" gives "6".
        snBundle.putString("search_term_length", keyword.length.toString())
        AnalyticsTracker.instance.logEvent("search", snBundle)
    }

}
