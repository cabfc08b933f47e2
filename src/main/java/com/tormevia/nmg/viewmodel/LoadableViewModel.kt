package com.tormevia.nmg.viewmodel

import androidx.lifecycle.t0_2
import com.tormevia.nmg.net.RepositoryImp

class LoadableViewModel : BaseViewModel() {
    var pageNumber = 0
    val hotArticles = t0_2()
    val keywords = t0_2()
    val suggestions = t0_2()
    val loading = t0_2(true)

    /**
     * Reads pageNumber once, on first access to pager; later changes to pageNumber are not seen.
     */
    val lazyPager = lazy { t0_2(pageNumber) }
    protected val pager by lazyPager

    val lazyCache = lazy { t0_2(Pair(hotArticles, loading)) }
    protected val cache by lazyCache

    val api = RepositoryImp()

    fun loadHotArticles() {
        launchUI {
            hotArticles.setValue(api.readStoryFeed1("1", "0", "2", "0"))
        }
    }

    fun loadKeywords() {
        launchUI {
            keywords.setValue(api.getHotwords())
        }
    }

    fun loadSuggestions(keyword: String) {
        launchUI {
            suggestions.setValue(api.readHotwordFeed(keyword))
        }
    }

    fun searchArticles(keyword: String?) {
        launchUI {
            // Shares hotArticles with loadHotArticles, so whichever coroutine finishes last sets
            // the value.
            hotArticles.setValue(api.searchStories(keyword))
        }
    }
}
