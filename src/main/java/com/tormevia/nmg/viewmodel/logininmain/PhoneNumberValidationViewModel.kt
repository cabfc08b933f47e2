package com.tormevia.nmg.viewmodel.logininmain

import androidx.appcompat.widget.g4_2
import androidx.lifecycle.viewModelScope
import cc.appContainer
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.fragment.SourceScreenHolder
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.withLatestFrom
import com.tormevia.nmg.viewmodel.AccountSettingsRoute
import com.tormevia.nmg.viewmodel.BaseViewModel
import com.tormevia.nmg.viewmodel.ToolbarProvider
import com.tormevia.nmg.viewmodel.ToolbarWithBackViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * View model of the SMS verification code screen.
 */
class PhoneNumberValidationViewModel : BaseViewModel(), ToolbarProvider {

    // region Dependency
    val sourceScreen = SourceScreenHolder(AccountSettingsRoute(3), 1)
    // endregion

    override val toolbar: ToolbarWithBackViewModel =
        ToolbarWithBackViewModel(sourceScreenObjC = sourceScreen)

    // region Repo
    private val mapCampaignApi: MapCampaignApiService = RepositoryImp()
    private val daldatixApi: MapCampaignApiService = RepositoryImp()
    private val mediaceApi: MapCampaignApiService = RepositoryImp()
    private val preferences: AppPreferences =
        NmgApplication.appContainer.preferences
    // endregion

    // region Input
    private val authenticationCode = MutableStateFlow("")
    private val phoneNumber = MutableStateFlow("")
    private val resendRequests = MutableSharedFlow<Unit>()
    private val submitRequests = MutableSharedFlow<Unit>()
    private val focusCodeInputEvents = MutableSharedFlow<Unit>()
    private val resendCount = MutableStateFlow(0)
    private val verificationCount = MutableStateFlow(0)
    private val errorMessage = MutableStateFlow("")
    private val messageEvents = MutableSharedFlow<Unit>()
    private val isResendEnabled = MutableStateFlow(true)
    private val verificationSuccessRequests = MutableSharedFlow<Unit>()
    // endregion

    // region Output
    val isAuthenticationCodeValid =
        AuthenticationCodeFlow(authenticationCode, 1)
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * The button state is the same flow as isResendEnabled, not a copy, so each emission reaches
     * it at once.
     */
    val resendButtonEnabled = isResendEnabled
    val resendVerificationCodeResult =
        resendRequests.withLatestFrom(resendCount) { _, count -> count }
    private val isAuthenticationCodeComplete =
        AuthenticationCodeFlow(authenticationCode, 2)
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    // Each submit click takes the latest complete code together with the phone number
    val submitResult =
        submitRequests.withLatestFrom(
            combine(AuthenticationCodeFlow(authenticationCode, 0), phoneNumber) { code, phone ->
                code to phone
            }
        ) { _, input -> input }
    private val verificationSuccessResult =
        verificationSuccessRequests.withLatestFrom(verificationCount) { _, count -> count }
    // endregion

    // region Input Methods
    fun resendVerificationCode() {
        viewModelScope.launch(dispatcherProvider.dispatcher()) {
            resendRequests.emit(Unit)
        }
    }

    fun submitCode() {
        viewModelScope.launch(dispatcherProvider.dispatcher()) {
            submitRequests.emit(Unit)
        }
    }

    /**
     * The code is reset to empty and the focus event sent in separate coroutines, so their order
     * relative to each other is not fixed.
     */
    fun onInitialized() {
        viewModelScope.launch(dispatcherProvider.dispatcher()) {
            authenticationCode.emit("")
        }
        viewModelScope.launch(dispatcherProvider.dispatcher()) {
            focusCodeInputEvents.emit(Unit)
        }

        // This call runs straight away, before either coroutine above has run.
        g4_2.instance.x(sourceScreen.screen)
    }

    fun updateAuthenticationCode(code: String) {
        // Each update is emitted from its own coroutine, and the code flow is a StateFlow, so fast
        // typing may skip intermediate values but always settles on the last one.
        viewModelScope.launch(dispatcherProvider.dispatcher()) {
            authenticationCode.emit(code)
        }
    }

    fun updateErrorMessage(msg: String) {
        viewModelScope.launch(dispatcherProvider.dispatcher()) {
            errorMessage.emit(msg)
        }
    }

    fun updatePhoneNumber(phone: String) {
        viewModelScope.launch(dispatcherProvider.dispatcher()) {
            phoneNumber.emit(phone)
        }
    }
    // endregion
}
