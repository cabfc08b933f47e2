/*
 * Holds hot keyword names fetched from the repository and rotates the observable search text
 * through them on a timer. The rotation loop reads the shared list on every tick and emits nothing
 * until loadKeyWords has filled it; each chosen word reaches searchText through
 * SearchTextCollector.
 */
package com.tormevia.nmg.viewmodel.homepage

import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.net.loadHotKeywords
import com.tormevia.nmg.viewmodel.BaseViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HomePageSearchViewModel() : BaseViewModel() {
    private val hotKeyWordsRepository = RepositoryImp()
    private val keyWords :MutableList<String> = mutableListOf()
    val searchText : MutableLiveData<String> = MutableLiveData()
    val isLoading : MutableLiveData<Boolean> = MutableLiveData()
    val isEmpty : MutableLiveData<Boolean> = MutableLiveData()
    val hasNewNotification : MutableLiveData<Boolean> = MutableLiveData()
    val hasNewNotificationAnimation : MutableLiveData<Boolean> = MutableLiveData()
    var searchJob: Job? = null
    fun loadKeyWords(){
        viewModelScope.launch {
            // The list stays empty during the fetch, so rotation pauses until it refills.
            keyWords.clear()
            val hotKeyWords = hotKeyWordsRepository.loadHotKeywords()
            keyWords.addAll(hotKeyWords.map {
                it.name
            })
        }
    }

    // Cycles the search text through the hot keywords, moving to the next one after each delay.
    fun startAutoChangeSearchText(delay: Long){
        viewModelScope.launch {
            flow{
                while (isActive){
                    if (keyWords.size > 0){
                        var keyword = ""
                        // indexOf gives -1 when the current text is null or not a keyword, so
                        // rotation restarts at index 0; with [a, b, c] and text c, nextIndex 3 is
                        // out of range and wraps to a.
                        val nextIndex = keyWords.indexOf(searchText.value)+1
                        if (nextIndex in 0..keyWords.lastIndex){
                            keyword = keyWords[nextIndex]
                        }else{
                            keyword = keyWords[0]
                        }
                        emit(keyword)
                    }
                    delay(delay)
                }
            }.collect(SearchTextCollector(this@HomePageSearchViewModel))
        }
    }
}
