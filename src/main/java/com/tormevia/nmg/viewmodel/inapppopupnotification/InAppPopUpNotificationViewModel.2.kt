/*
 * Holds the state of an in-app pop-up shown over an article and turns UI calls into flow emissions
 * that InAppPopUpCollector instances act on. Each public function emits on a private flow inside
 * viewModelScope. init launches four collectors for tick, click, start and stop events, handled by
 * collector kinds 3, 2, 0 and 1; all but the stop events are paired with the latest article or
 * pop-up. updateCurrentArticleInfo must run first, because it stores the article that
 * onArticleAppear and the reading countdown need. The collectors replace and cancel countdownJob
 * and read remainingSecondsByArticle.
 */
package com.tormevia.nmg.viewmodel.inapppopupnotification

import androidx.appcompat.widget.g4_2
import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.k_2
import com.facebook.applinks.a_2
import com.tormevia.nmg.model.InAppPopUpNotificationCategory
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AdConfigProvider
import com.tormevia.nmg.utils.NotificationUtils
import com.tormevia.nmg.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class InAppPopUpNotificationViewModel : BaseViewModel(), InAppPopupListener {
    override val dispatcherProvider: AdConfigProvider = a_2(0.toByte(), 13)
    val newsApi: MapCampaignApiService = RepositoryImp()
    val analytics: g4_2 = g4_2.instance
    val tag: String = "InAppPopUpNotificationViewModel"
    private val selfRef: InAppPopUpNotificationViewModel = this
    val output: InAppPopUpNotificationViewModel = this

    /**
     * Only one countdown runs at a time: collector kind 0 cancels this job before storing a new
     * one, and kind 1 cancels it.
     */
    var countdownJob: Job? = null
    /**
     * Keyed by article id as text. Collector kind 0 resumes from a stored value and skips the
     * countdown when that value is 0.
     */
    val remainingSecondsByArticle: LinkedHashMap<String, Int> = LinkedHashMap()

    // Category, article and position of the pop-up currently shown
    private val _currentPlayingArticleId =
        MutableStateFlow<Triple<InAppPopUpNotificationCategory, NewsDetail, Int>?>(null)
    /**
     * Holds the Int passed as articleId to updateCurrentArticleInfo. onArticleAppear puts it third
     * in the Triple, and the analytics branches log it as the position.
     */
    private val _extraTimeReadInArticle = MutableStateFlow(0)
    /**
     * Holds the latest article from updateCurrentArticleInfo. It stays null until that runs, and
     * onArticleAppear returns early while it is null.
     */
    private val countReadSignal = MutableStateFlow<NewsDetail?>(null)
    private val _extraTimeReadEvents = MutableSharedFlow<Unit>()
    /**
     * Only start events emit, and those before an article exists are dropped, so startCountReadArticle
     * does nothing until updateCurrentArticleInfo has run. Later events reuse the latest article.
     */
    val extraTimeRead = NotificationUtils.withLatestFromFlow(_extraTimeReadEvents, k_2(countReadSignal, 6)) { _, article ->
        article as NewsDetail
    }
    private val _onClickInAppPopUpEvent = MutableSharedFlow<InAppPopUpNotificationCategory>()
    val onClickInAppPopUpEvent: SharedFlow<InAppPopUpNotificationCategory> = _onClickInAppPopUpEvent
    val currentPlayingArticleId: StateFlow<Triple<InAppPopUpNotificationCategory, NewsDetail, Int>?> =
        _currentPlayingArticleId
    private val _impressionEvents = MutableSharedFlow<Unit>()
    val impressionEvents: SharedFlow<Unit> = _impressionEvents
    private val _articleAppearFlow = MutableSharedFlow<InAppPopUpNotificationCategory>()
    val articleAppearFlow: SharedFlow<InAppPopUpNotificationCategory> = _articleAppearFlow
    private val _eventFlow = MutableSharedFlow<Unit>()
    val eventFlow: SharedFlow<Unit> = _eventFlow
    private val _popUpTicksFlow = MutableSharedFlow<Unit>()
    /**
     * Each trackImpression call emits here. The emission is paired with currentPlayingArticleId
     * and collected by kind 3, which logs an impression.
     */
    val timerTick = NotificationUtils.withLatestFromFlow(
        _popUpTicksFlow,
        k_2(currentPlayingArticleId, 6)
    ) { _, popup -> popup }
    private val _onItemClickEvent = MutableSharedFlow<Unit>()
    val onItemClickEvent: SharedFlow<Unit> = _onItemClickEvent

    /**
     * The shared flows keep no replay, so an event emitted before its collector here has
     * subscribed is lost.
     */
    init {
        bindTracking()
        bindInAppPopupCountDown()
    }

    private fun bindTracking() {
        viewModelScope.launch(dispatcherProvider.getRemoteConfig()) {
            // Each trackOnClickPopup emission is paired with the current pop-up Triple and logged
            // as a click by kind 2.
            NotificationUtils.withLatestFromFlow(
                _onItemClickEvent,
                k_2(currentPlayingArticleId, 6)
            ) { _, popup -> popup }
                .collect(InAppPopUpCollector(selfRef, 2))
        }
        viewModelScope.launch(dispatcherProvider.getRemoteConfig()) {
            timerTick.collect(InAppPopUpCollector(selfRef, 3))
        }
    }

    private fun bindInAppPopupCountDown() {
        viewModelScope.launch(dispatcherProvider.getRemoteConfig()) {
            extraTimeRead.collect(InAppPopUpCollector(selfRef, 0))
        }
        viewModelScope.launch(dispatcherProvider.getRemoteConfig()) {
            // Collector kind 1 only cancels countdownJob, so stopCountReadArticle ends the reading
            // countdown.
            impressionEvents.collect(InAppPopUpCollector(selfRef, 1))
        }
    }

    /**
     * Only signals eventFlow. The countdown and the stored pop-up are left unchanged.
     */
    fun closePopup() {
        viewModelScope.launch(dispatcherProvider.getRemoteConfig()) {
            _eventFlow.emit(Unit)
        }
    }

    fun onArticleAppear(category: InAppPopUpNotificationCategory) {
        viewModelScope.launch(dispatcherProvider.getRemoteConfig()) {
            // Nothing is emitted until updateCurrentArticleInfo has stored an article, so an
            // earlier appear call is ignored.
            val article = countReadSignal.value ?: return@launch
            // The Triple is set before articleAppearFlow fires, so anything reacting to the appear
            // event can already read it from currentPlayingArticleId.
            _currentPlayingArticleId.emit(Triple(category, article, _extraTimeReadInArticle.value))
            _articleAppearFlow.emit(category)
        }
    }

    /**
     * Only forwards the category. Click analytics go through trackOnClickPopup instead.
     */
    fun onClickInAppPupUp(category: InAppPopUpNotificationCategory) {
        viewModelScope.launch(dispatcherProvider.getRemoteConfig()) {
            _onClickInAppPopUpEvent.emit(category)
        }
    }

    fun startCountReadArticle() {
        viewModelScope.launch(dispatcherProvider.getRemoteConfig()) {
            _extraTimeReadEvents.emit(Unit)
        }
    }

    /**
     * Emits on _impressionEvents, whose collector cancels the countdown. Nothing is logged here.
     */
    fun stopCountReadArticle() {
        viewModelScope.launch(dispatcherProvider.getRemoteConfig()) {
            _impressionEvents.emit(Unit)
        }
    }

    /**
     * Emits on _popUpTicksFlow, so the impression is logged through timerTick, not through
     * _impressionEvents.
     */
    fun trackImpression() {
        viewModelScope.launch(dispatcherProvider.getRemoteConfig()) {
            _popUpTicksFlow.emit(Unit)
        }
    }

    fun trackOnClickPopup() {
        viewModelScope.launch(dispatcherProvider.getRemoteConfig()) {
            _onItemClickEvent.emit(Unit)
        }
    }

    /**
     * Both values are set in one coroutine. articleId ends up as the position logged for the
     * pop-up; for example, 5 is logged as "5".
     */
    fun updateCurrentArticleInfo(selectedArticleType: NewsDetail?, articleId: Int) {
        viewModelScope.launch(dispatcherProvider.getRemoteConfig()) {
            countReadSignal.emit(selectedArticleType)
            _extraTimeReadInArticle.emit(articleId)
        }
    }
}
