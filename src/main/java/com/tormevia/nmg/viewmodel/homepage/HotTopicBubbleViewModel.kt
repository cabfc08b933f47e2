/*
 * Loads hot-topic bubbles from the injected repository in a viewModelScope coroutine and publishes
 * them through bubbles for observers.
 */
package com.tormevia.nmg.viewmodel.homepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.model.Bubble
import data.source.app.repository.api.HotTopicBubbleRepository
import com.tormevia.nmg.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class HotTopicBubbleViewModel(val hotTopicBubbleRepository: HotTopicBubbleRepository) : BaseViewModel() {
    val bubbles : MutableLiveData<List<Bubble>> = MutableLiveData()
    val isLoading : MutableLiveData<Boolean> = MutableLiveData()
    fun getHotToppicBubble() {
        viewModelScope.launch {
            try {
                bubbles.value = hotTopicBubbleRepository.getBubbles()
            } catch (e: Exception) {
                println(e.message)
            }
        }
    }
}
