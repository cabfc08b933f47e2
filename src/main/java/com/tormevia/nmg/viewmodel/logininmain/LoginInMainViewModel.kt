/*
 * Holds the login entry screen's input text, flags and click streams as mutable flows, and derives
 * from them the values the screen reads. Two eagerly started state flows combine the input text
 * with a validation flag, and then with the error flag, so they hold a current value from
 * construction. Each transform method builds a new flow on every call. It maps a click stream
 * against isLoading and wraps the result in LoginInMainResultFlow with a fixed number. The input
 * methods launch coroutines on the provided dispatcher to emit into the flows.
 */
package com.tormevia.nmg.viewmodel.logininmain

import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.g4_2
import androidx.lifecycle.viewModelScope
import cc.appContainer
import com.facebook.internal.f_2
import com.facebook.k_2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.common.reflect.x_2
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.DispatcherProvider
import com.tormevia.nmg.utils.withLatestFrom
import com.tormevia.nmg.viewmodel.AccountSettingsRoute
import com.tormevia.nmg.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import lh.DispatcherProviderImpl

/**
 * View model of the login entry screen: email or phone number input,
 * Google sign-in and Facebook sign-in.
 */
class LoginInMainViewModel : BaseViewModel() {

    /**
     * The input methods below launch their coroutines on this dispatcher.
     */
    override val dispatcherProvider: DispatcherProvider =
        DispatcherProviderImpl()

    // region Repo
    private val mapCampaignApi: MapCampaignApiService = RepositoryImp()
    private val daldatixApi: MapCampaignApiService = RepositoryImp()
    private val preferences: AppPreferences =
        NmgApplication.appContainer.preferences
    // endregion

    // region Delegated Methods
    var googleSignInClient: GoogleSignInClient? = null
    private val facebookCallbackManager: k_2 = f_2()
    //endregion

    // region Dependencies
    private val sourceScreenObjC = x_2(AccountSettingsRoute(2), g4_2.instance)
    // endregion

    // region Input
    private val showErrorInputText = MutableStateFlow(false)
    /**
     * Starts as "". An empty input counts as not validated, whatever the validation flag holds.
     */
    private val emailOrPhoneNumber = MutableStateFlow("")
    /**
     * Without replay, a click reaches only collectors already subscribed when it is sent, and
     * later collectors never receive an earlier click.
     */
    private val loginOrRegisterNowClicks = MutableSharedFlow<Unit>()
    /**
     * All four click transforms read this. Each click maps to !loading, so a click while this is
     * true gives false.
     */
    private val isLoading = MutableStateFlow(false)
    private val loginOrRegisterNowResult = MutableStateFlow(false)
    private val loginWithPasswordClicks = MutableSharedFlow<Unit>()
    private val emailOrPhoneNumberValidatedFlag = MutableStateFlow(false)
    private val signInWithGoogleClicks = MutableSharedFlow<Unit>()
    private val signInWithFacebookClicks = MutableSharedFlow<Unit>()
    //endregion

    //region Output
    private val loginStatusEvents = MutableSharedFlow<Unit>(replay = 1)
    private val signInWithGoogleResult = MutableSharedFlow<Unit>()
    private val signInWithFacebookResult = MutableSharedFlow<Unit>()
    private val inputErrorMessage = MutableStateFlow("")
    private val loginStatusText = MutableStateFlow("")
    private val errorEvents = MutableSharedFlow<Unit>()
    private val isBackButtonVisible = MutableStateFlow(false)
    private val isSkipButtonVisible = MutableStateFlow(false)
    private val messageEvents = MutableSharedFlow<Unit>()
    private val phoneValidationEvents = MutableSharedFlow<Unit>()
    private val passwordLoginEvents = MutableSharedFlow<Unit>()
    private val registrationEvents = MutableSharedFlow<Unit>()
    //endregion

    //region Foundation
    private val emailOrPhoneNumberValidated = combine(
        emailOrPhoneNumber,
        emailOrPhoneNumberValidatedFlag
    ) { input, validated ->
        input.isNotEmpty() && validated
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * This is true only when the error flag is set and the input is not validated. For example,
     * flag true with "a@b" validated gives false, so the error hides once the input passes. It is
     * started eagerly so it has a value before anyone collects it.
     */
    private val showErrorInput = combine(
        showErrorInputText,
        emailOrPhoneNumberValidated
    ) { showError, validated ->
        showError && !validated
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    //endregion

    // region Transform
    fun didLoginWithPassword(): LoginInMainResultFlow {
        // A click while isLoading is true maps to false, and a click while it is false maps to
        // true.
        val clicks = loginWithPasswordClicks.withLatestFrom(isLoading) { _, loading ->
            !loading
        }
        // Each call returns a new, separate flow.
        return LoginInMainResultFlow(clicks, 4)
    }

    /**
     * This differs from showErrorInput by also requiring non-empty input. With showError true and
     * input "", the result is false, so an empty field never shows the error. It is a cold flow
     * built per call and is not started in viewModelScope.
     */
    fun inputErrorMessage(): Flow<Boolean> =
        combine(
            emailOrPhoneNumber,
            showErrorInputText,
            emailOrPhoneNumberValidated
        ) { input, showError, validated ->
            showError && input.isNotEmpty() && !validated
        }

    fun loginOrRegisterNowDidClick(): LoginInMainResultFlow {
        val clicks = loginOrRegisterNowClicks.withLatestFrom(isLoading) { _, loading ->
            !loading
        }
        // The pairing below drops the value wrapped here and keeps only the input text.
        val enabledClicks = LoginInMainResultFlow(clicks, 2)
        // Pairs each accepted click with the current email or phone number input
        val submitted = enabledClicks.withLatestFrom(emailOrPhoneNumber) { _, input ->
            input
        }
        return LoginInMainResultFlow(submitted, 3)
    }

    fun signInWithFacebook(): LoginInMainResultFlow {
        val clicks = signInWithFacebookClicks.withLatestFrom(isLoading) { _, loading ->
            !loading
        }
        return LoginInMainResultFlow(clicks, 1)
    }

    fun signInWithGoogle(): LoginInMainResultFlow {
        val clicks = signInWithGoogleClicks.withLatestFrom(isLoading) { _, loading ->
            !loading
        }
        return LoginInMainResultFlow(clicks, 0)
    }
    //endregion

    // region Input Methods
    fun onGoogleSignResultCode(context: Context, intent: Intent) {
        // The returned task is read inside the coroutine. Only a successful task emits to
        // signInWithGoogleResult, and any other outcome emits nothing.
        val task =
            GoogleSignIn.getSignedInAccountFromIntent(intent)
        viewModelScope.launch(dispatcherProvider.dispatcher()) {
            if (task.isSuccessful) {
                signInWithGoogleResult.emit(Unit)
            }
        }
    }

    /**
     * A StateFlow ignores a value equal to its current one, so setting the same visibility twice
     * notifies collectors once.
     */
    fun setBackButtonVisibility(value: Boolean) {
        viewModelScope.launch(dispatcherProvider.dispatcher()) {
            isBackButtonVisible.emit(value)
        }
    }

    fun setSkipButtonVisibility(value: Boolean) {
        viewModelScope.launch(dispatcherProvider.dispatcher()) {
            isSkipButtonVisible.emit(value)
        }
    }
    // endregion
}
