package com.tormevia.nmg.viewmodel.inapppopupnotification

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.model.InAppPopUpNotificationCategory
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.covertToInAppPopUpNotificationCategory
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.utils.withLatestFrom
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class InAppPopUpNotificationViewModel(
    private val newsApi: MapCampaignApiService,
) : ViewModel() {
    private val tag: String = javaClass.simpleName

    /**
     * StateFlow ignores a value equal to the current one, so showing the same category again does
     * not re-notify collectors of this flow.
     */
    private val currentCategory = MutableStateFlow<InAppPopUpNotificationCategory?>(null)
    private val displayedCategory = MutableStateFlow<InAppPopUpNotificationCategory?>(null)
    /**
     * These shared flows have no replay or buffer: an event emitted while nothing collects is
     * dropped, so the bind methods must run before events are expected.
     */
    private val articleAppearEvents = MutableSharedFlow<InAppPopUpNotificationCategory>()
    private val popupClickEvents = MutableSharedFlow<InAppPopUpNotificationCategory>()
    private val closePopupEvents = MutableSharedFlow<Unit>()

    /**
     * -1 until updateCurrentArticleInfo is first called; combinations below can pair an article
     * with -1 if the article arrives first.
     */
    private val currentPosition = MutableStateFlow(-1)
    private val currentArticle = MutableStateFlow<NewsDetail?>(null)

    private val startCountEvents = MutableSharedFlow<Unit>()
    private val stopCountEvents = MutableSharedFlow<Unit>()
    private val countDownTicks = MutableSharedFlow<Int>()

    // Emits the current article each time counting is started
    private val countDownArticleFlow = combine(startCountEvents, currentArticle.filterNotNull()) { _, detail ->
        detail
    }

    private val impressionEvents = MutableSharedFlow<Unit>()
    private val popupClickTrackEvents = MutableSharedFlow<Unit>()
    private val clickTrackingTrigger = MutableSharedFlow<Unit>()

    // Category that was current when an impression was reported
    private val impressionCategoryFlow = impressionEvents.withLatestFrom(currentCategory) { _, category ->
        category
    }

    fun bindInAppPopupCountDown() {
        viewModelScope.launch {
            countDownArticleFlow.collect(InAppPopUpCollector(this@InAppPopUpNotificationViewModel, 0))
        }
        viewModelScope.launch {
            countDownTicks.collect(InAppPopUpCollector(this@InAppPopUpNotificationViewModel, 1))
        }
    }

    fun bindTracking() {
        viewModelScope.launch {
            // Yields only when a click trigger fires; the triple holds the category, article and
            // position at that moment.
            clickTrackingTrigger.withLatestFrom(
                combine(
                    displayedCategory.filterNotNull(),
                    currentArticle.filterNotNull(),
                    currentPosition,
                ) { category, detail, pos ->
                    Triple(category, detail, pos)
                },
            ) { _, triple ->
                triple
            }.collect(InAppPopUpCollector(this@InAppPopUpNotificationViewModel, 2))
        }
        viewModelScope.launch {
            impressionCategoryFlow.withLatestFrom(
                combine(currentArticle.filterNotNull(), currentPosition) { detail, pos ->
                    Pair(detail, pos)
                },
            ) { category, pair ->
                Triple(category, pair.first, pair.second)
            }.collect(InAppPopUpCollector(this@InAppPopUpNotificationViewModel, 3))
        }
    }

    fun onArticleAppear(category: InAppPopUpNotificationCategory) {
        viewModelScope.launch {
            // Set before the event is emitted so anything reacting to the event already sees this
            // category.
            currentCategory.emit(category)
            articleAppearEvents.emit(category)
        }
    }

    fun onClickInAppPupUp(category: InAppPopUpNotificationCategory) {
        viewModelScope.launch {
            popupClickEvents.emit(category)
        }
    }

    fun closePopup() {
        viewModelScope.launch {
            closePopupEvents.emit(Unit)
        }
    }

    fun updateCurrentArticleInfo(pos: Int, newsDetail: NewsDetail) {
        viewModelScope.launch {
            // Position is set before the article, so a combine over both may briefly emit the new
            // position with the previous article.
            currentPosition.emit(pos)
            currentArticle.emit(newsDetail)
        }
    }

    fun inAppPopupChecker(catTagIds: List<String>) {
        viewModelScope.launch {
            try {
                // Only the first returned popup is used; an empty list leaves state unchanged.
                val data = newsApi.getInAppPopups(catTagIds)
                if (data.inappPopups.isNotEmpty()) {
                    onArticleAppear(data.inappPopups.first().covertToInAppPopUpNotificationCategory())
                }
            } catch (e: Exception) {
                Log.e(tag, "Failed to load in-app popups API: " + e.message)
            }
        }
    }

    fun startCountReadArticle() {
        viewModelScope.launch {
            startCountEvents.emit(Unit)
        }
    }

    fun stopCountReadArticle() {
        viewModelScope.launch {
            stopCountEvents.emit(Unit)
        }
    }

    fun trackImpression() {
        viewModelScope.launch {
            impressionEvents.emit(Unit)
        }
    }

    fun trackOnClickPopup() {
        viewModelScope.launch {
            popupClickTrackEvents.emit(Unit)
        }
    }
}
