/*
 * Drives a verification-code screen. Click and input handlers push events into shared and state
 * flows from IO-dispatcher coroutines in viewModelScope. The request methods read those flows to
 * call the verification and auth APIs. Resend pairs resend clicks with the current email, and
 * submit pairs submit clicks with the latest code and email. emailAddress starts empty, so
 * anything that reads it before updateEmail sees an empty string.
 */
package com.tormevia.nmg.viewmodel.emailinputverificationcode

import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.DispatcherProvider
import com.tormevia.nmg.utils.FlowUtils
import com.tormevia.nmg.utils.PlaceholderMarker
import com.tormevia.nmg.viewmodel.BaseViewModel
import com.tormevia.nmg.viewmodel.StateFlowDispatcher
import com.tormevia.nmg.viewmodel.ToolbarProvider
import com.tormevia.nmg.viewmodel.ToolbarWithBackViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import dispatcher.DispatcherProviderImpl
import viewbinding.AppContainer

class EmailInputVerificationCodeViewModel private constructor(
    authApi: MapCampaignApiService,
    verificationApi: MapCampaignApiService,
    accountApi: MapCampaignApiService,
    preferences: PlaceholderMarker,
    dispatcherProvider: DispatcherProvider
) : BaseViewModel(0), ToolbarProvider {

    /**
     * Builds every dependency itself: three separate RepositoryImp instances fill the three API
     * roles, and preferences come from the AppContainer singleton.
     */
    constructor() : this(
        RepositoryImp(),
        RepositoryImp(),
        RepositoryImp(),
        AppContainer.getInstance().getPreferences(),
        DispatcherProviderImpl()
    )

    override val toolbarViewModel = ToolbarWithBackViewModel(null)

    val authApi: MapCampaignApiService = authApi

    val verificationApi: MapCampaignApiService = verificationApi

    val accountApi: MapCampaignApiService = accountApi

    val preferences: PlaceholderMarker = preferences

    override val dispatcherProvider: DispatcherProvider = dispatcherProvider

    val navigationEvents = MutableSharedFlow<Unit>()

    /**
     * These shared flows have no replay or buffer, so an emit with no active collector is dropped,
     * and an emit with collectors suspends until each one receives it.
     */
    val submitClicks = MutableSharedFlow<Unit>()

    val resendResults = MutableSharedFlow<Unit>()

    val emailAddress = MutableStateFlow("")

    val isVisible = MutableStateFlow(true)

    private val errorEvents = MutableStateFlow(0)

    val messageEvents = MutableSharedFlow<String>()

    private val isLoading = MutableStateFlow(false)

    val codeInput = MutableStateFlow("")

    val deepLinkData = MutableStateFlow("")

    val dismissEvents = MutableSharedFlow<Unit>()

    val completionEvents = MutableSharedFlow<Unit>()

    // Both flows report whether the entered code has all 6 digits
    private val uiState: StateFlow<Boolean> = StateFlowDispatcher(codeInput, 2)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Eager sharing starts collecting at construction and holds false until the first upstream
     * value arrives.
     */
    val isSubmitting: StateFlow<Boolean> = StateFlowDispatcher(codeInput, 3)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun didClickResendVerificationMessage() {
        viewModelScope.launch(dispatcherProvider.io()) {
            resendResults.emit(Unit)
        }
    }

    fun didClickSkipButton() {
        viewModelScope.launch(dispatcherProvider.io()) {
            navigationEvents.emit(Unit)
        }
    }

    fun didClickSubmit() {
        viewModelScope.launch(dispatcherProvider.io()) {
            submitClicks.emit(Unit)
        }
    }

    /**
     * A StateFlow skips values equal to its current one, so entering the same code again sends
     * nothing new to collectors.
     */
    fun didInputVerificationCode(code: String) {
        viewModelScope.launch(dispatcherProvider.io()) {
            codeInput.emit(code)
        }
    }

    fun didResendVerificationCode() = FlowUtils.onTrigger(resendResults, emailAddress) { email ->
        postRequestVerificationCode(email, true)
    }

    fun submitButtonDidClick() = FlowUtils.onTrigger(
        submitClicks,
        combine(codeInput, emailAddress) { code, email -> code to email }
    ) { (code, email) ->
        verificationApi.verifyCode(email, code)
    }

    fun getDeepLinkData(url: String) {
        launchRequest {
            authApi.getDeepLinkData(url)
        }
    }

    /**
     * didResendVerificationCode passes isResend as true, and other callers choose the value.
     */
    fun postRequestVerificationCode(email: String, isResend: Boolean) {
        launchRequest {
            verificationApi.requestVerificationCode(email, isResend)
        }
    }

    /**
     * Sets the address that both request triggers read, and they use whatever value was set last.
     */
    fun updateEmail(email: String) {
        viewModelScope.launch(dispatcherProvider.io()) {
            emailAddress.emit(email)
        }
    }

}
