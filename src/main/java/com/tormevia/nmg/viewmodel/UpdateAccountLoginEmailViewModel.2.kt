/*
 * Holds the new email and its confirmation for a login-email update, and turns confirm clicks into
 * a result stream. Inputs arrive through launched coroutines on the provider's dispatcher and land
 * in two state flows. updateState pairs each confirm click with the latest result of combining
 * both inputs through didClickConfirmUpdateButtonFilterAction, then passes it to
 * didClickConfirmUpdateButtonAction. Outcomes leave through updateEvents and errorEvents.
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
import kotlinx.coroutines.launch

class UpdateAccountLoginEmailViewModel : BaseViewModel(), ToolbarProvider {
    private val repository: MapCampaignApiService = RepositoryImp()
    private val lotameHelper = x_2(EmailTrackingLambdas(1), g4_2.i)

    override val dispatcherProvider: DispatcherProvider = DispatcherProviderImpl()
    private val uiState = ToolbarWithBackViewModel(lotameHelper)
    override val toolbar: ToolbarWithBackViewModel
        get() = uiState

    /**
     * Both inputs start empty, so a confirm before any typing is checked against two empty
     * strings.
     */
    private val newEmailInput = MutableStateFlow("")
    private val confirmEmailInput = MutableStateFlow("")

    private val confirmClicks = MutableSharedFlow<Unit>()
    internal val updateEvents = MutableSharedFlow<String>()
    internal val errorEvents = MutableSharedFlow<EmailAddressValidation.EmailError>()

    /**
     * Emits only on confirm clicks, using whatever the two inputs held at that moment.
     */
    val updateState =
        confirmClicks.withLatestFromFlow(
            combine(newEmailInput, confirmEmailInput, ::didClickConfirmUpdateButtonFilterAction),
            didClickConfirmUpdateButtonAction(this)
        )

    fun updateNewEmailAddress(string: String?) {
        // Each call runs as its own coroutine on the dispatcher the provider returns.
        viewModelScope.launch(dispatcherProvider.dispatcher(), block = updateNewEmailAddressAction(this, string))
    }

    fun updateExistingEmailAddress(string: String?) {
        viewModelScope.launch(dispatcherProvider.dispatcher(), block = updateExistingEmailAddressAction(this, string))
    }
}
