/*
 * Drives the SMS code screen from flows for the code, the phone number and the clicks. submitCode
 * emits into submitRequests, and submitResult pairs each request with the latest code and phone
 * number. phoneNumberResult sends each pair to the server and either passes the phone number on or
 * pushes the server's message into errorResults. phoneNumberResult is a cold mapNotNull flow, so
 * the request runs only while it is collected, and once for each collector. The input methods
 * launch on dispatcherProvider.remoteConfig.
 */
package com.tormevia.nmg.viewmodel.logininmain

import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.fragment.SourceScreenHolder
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.net.postMobileVerificationCode
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.withLatestFrom
import com.tormevia.nmg.viewmodel.AccountSettingsRoute
import com.tormevia.nmg.viewmodel.BaseViewModel
import com.tormevia.nmg.viewmodel.ToolbarProvider
import com.tormevia.nmg.viewmodel.ToolbarWithBackViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * View model of the SMS verification code screen.
 */
class PhoneNumberValidationViewModel : BaseViewModel(), ToolbarProvider {

    // region Dependency
    val sourceScreen = SourceScreenHolder(AccountSettingsRoute(3), 1)
    // endregion

    val toolbarViewModel: ToolbarWithBackViewModel =
        ToolbarWithBackViewModel()

    /**
     * Returns the same toolbar instance on every call.
     */
    override fun getToolbar(): ToolbarWithBackViewModel = toolbarViewModel

    // region Repo
    private val mapCampaignApi: MapCampaignApiService = RepositoryImp()
    private val daldatixApi: MapCampaignApiService = RepositoryImp()
    private val mediaceApi: MapCampaignApiService = RepositoryImp()
    /**
     * phoneNumberResult makes its verification call through this instance.
     */
    private val repository = RepositoryImp()
    private val preferences: AppPreferences =
        NmgApplication.getInstance().appPreferences()
    // endregion

    // region Input
    @JvmField val authenticationCode = MutableStateFlow("")
    @JvmField val phoneNumber = MutableStateFlow("")
    private val resendRequests = MutableSharedFlow<Unit>()
    private val submitRequests = MutableSharedFlow<Unit>()
    private val focusCodeInputEvents = MutableSharedFlow<Unit>()
    /**
     * Starts at 0. Each resend request emits its current value through
     * resendVerificationCodeResult.
     */
    private val resendCount = MutableStateFlow(0)
    private val verificationCount = MutableStateFlow(0)
    @JvmField val errorMessage = MutableStateFlow("")
    private val messageEvents = MutableSharedFlow<Unit>()
    private val isResendEnabled = MutableStateFlow(true)
    private val verificationSuccessRequests = MutableSharedFlow<Unit>()
    /**
     * This has no replay or buffer. While errorResult has collectors, emit suspends until all of
     * them take the message, which holds up phoneNumberResult. With no collectors, the message is
     * dropped.
     */
    private val errorResults = MutableSharedFlow<String>()
    // endregion

    // region Output
    val isAuthenticationCodeValid =
        LoginStepFlow(authenticationCode, 1)
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val resendButtonEnabled = isResendEnabled
    /** The names the code form's binding reads: the resend and submit buttons' states. */
    @JvmField val resendEnabled = resendButtonEnabled
    /** Seconds left before the code may be sent again; the OTP countdown timer sets it, 0 lets the resend link show. */
    @JvmField val countdown = MutableStateFlow(0)
    /**
     * Maps each resend request to the current resendCount. With no change to the count, every
     * request gives 0.
     */
    val resendVerificationCodeResult =
        resendRequests.withLatestFrom(resendCount) { _, count -> count }
    private val isAuthenticationCodeComplete =
        LoginStepFlow(authenticationCode, 2)
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * This is the same StateFlow as isAuthenticationCodeValid, so the submit button follows code
     * validity directly.
     */
    @JvmField val submitEnabled = isAuthenticationCodeValid
    // Each submit click takes the latest complete code together with the phone number
    val submitResult =
        submitRequests.withLatestFrom(
            combine(LoginStepFlow(authenticationCode, 0), phoneNumber) { code, phone ->
                code to phone
            }
        ) { _, input -> input }
    /**
     * Each submitted code is checked by the server with the phone number: an accepted code hands the
     * number on, a refused one sends the server's message to errorResult.
     */
    val phoneNumberResult =
        submitResult.mapNotNull { (code, phone) ->
            val message = try {
                repository.postMobileVerificationCode(code.toString(), phone).error?.message
            } catch (e: Exception) {
                // An exception without a message becomes "". "" is not null, so a thrown failure
                // still counts as a refusal, with an empty error message.
                e.message ?: ""
            }
            // A null message passes the phone number on. Any other value is first sent to
            // errorResults, then the null lets mapNotNull drop the item. For example, a refusal
            // with "Invalid code" emits that text and no phone number.
            if (message == null) phone else null.also { errorResults.emit(message) }
        }
    val errorResult: Flow<String> = errorResults
    private val verificationSuccessResult =
        verificationSuccessRequests.withLatestFrom(verificationCount) { _, count -> count }
    // endregion

    // region Input Methods
    fun resendVerificationCode() {
        viewModelScope.launch(dispatcherProvider.remoteConfig) {
            resendRequests.emit(Unit)
        }
    }

    fun submitCode() {
        // submitRequests has no replay, so a submit sent while nothing collects the submit chain
        // is lost.
        viewModelScope.launch(dispatcherProvider.remoteConfig) {
            submitRequests.emit(Unit)
        }
    }

    fun onInitialized() {
        viewModelScope.launch(dispatcherProvider.remoteConfig) {
            // Clears any earlier code, so a returning screen starts from an empty field.
            authenticationCode.emit("")
        }
        viewModelScope.launch(dispatcherProvider.remoteConfig) {
            focusCodeInputEvents.emit(Unit)
        }

        // The page view is tracked right away, on the calling thread. The launched emits above run
        // later on their dispatcher, so this may happen before them.
        TrackingManager.instance.trackPageView(sourceScreen.screen.getScreenPath(), sourceScreen.screen.getLink())
    }

    fun updateAuthenticationCode(code: String) {
        viewModelScope.launch(dispatcherProvider.remoteConfig) {
            authenticationCode.emit(code)
        }
    }

    fun updateErrorMessage(msg: String) {
        viewModelScope.launch(dispatcherProvider.remoteConfig) {
            errorMessage.emit(msg)
        }
    }

    /**
     * phoneNumber starts as "", and submitResult reads it through combine. A submit before this
     * update pairs the code with an empty number.
     */
    fun updatePhoneNumber(phone: String) {
        viewModelScope.launch(dispatcherProvider.remoteConfig) {
            phoneNumber.emit(phone)
        }
    }
    // endregion
}
