/*
 * Holds the two email inputs of a verify screen, the address and its confirmation, and turns
 * verify clicks into a result stream. Inputs arrive through launched coroutines on the provider's
 * dispatcher and land in two state flows. differenceFlow recomputes from both inputs on every
 * change, and differenceState pairs each verify click with the latest inputs and that result
 * before passing them to verifyNowClickAction. Outcomes leave through emailChangeEvents and
 * errorEvents, and the toolbar comes from a ToolbarWithBackViewModel.
 */
package com.tormevia.nmg.viewmodel

import androidx.appcompat.widget.g4_2
import androidx.lifecycle.viewModelScope
import com.google.common.reflect.x_2
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.DispatcherProvider
import com.tormevia.nmg.utils.withLatestFromFlow
import dispatcher.DispatcherProviderImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.l2_2
import kotlinx.coroutines.launch

class UnverifiedEmailLoginViewModel : BaseViewModel(), ToolbarProvider {
    private val repository: MapCampaignApiService = RepositoryImp()
    private val lotameHelper = x_2(EmailTrackingLambdas(0), g4_2.i)

    override val dispatcherProvider: DispatcherProvider = DispatcherProviderImpl()
    private val uiState = ToolbarWithBackViewModel(lotameHelper)
    override val toolbar: ToolbarWithBackViewModel
        get() = uiState

    /**
     * Both inputs start empty, so checks before any typing see two empty strings.
     */
    private val emailInput = MutableStateFlow("")
    private val confirmedEmailInput = MutableStateFlow("")

    /**
     * Emits once per verify tap with no replay; a tap made while differenceState is not collected
     * is lost.
     */
    private val verifyClicks = MutableSharedFlow<Unit>()
    internal val emailChangeEvents = MutableSharedFlow<String>()
    internal val errorEvents = MutableSharedFlow<EmailAddressValidation.EmailError>()

    private val differenceFlow = kotlinx.coroutines.flow.i_2.v(
        combine(emailInput, confirmedEmailInput, ::isDifferenceEmailAddressAction),
        viewModelScope,
        l2_2.b,
        0
    )

    /**
     * Emits only on verify clicks; combine waits until all three sources have a value before
     * producing anything.
     */
    val differenceState =
        verifyClicks.withLatestFromFlow(
            combine(
                confirmedEmailInput,
                emailInput,
                differenceFlow,
                ::didClickVerifyNowButtonFilterAction
            ),
            verifyNowClickAction
        )

    fun didInputEmailAddress(string: String?) {
        // Each call runs as its own coroutine on the dispatcher the provider returns.
        viewModelScope.launch(dispatcherProvider.dispatcher(), block = didInputEmailAddressAction(this, string))
    }

    fun onVerifyNowButtonClicked() {
        viewModelScope.launch(dispatcherProvider.dispatcher(), block = onVerifyNowButtonClickedAction(this))
    }

    fun updateExistingEmail(string: String?) {
        viewModelScope.launch(dispatcherProvider.dispatcher(), block = updateExistingEmailAction(this, string))
    }
}
