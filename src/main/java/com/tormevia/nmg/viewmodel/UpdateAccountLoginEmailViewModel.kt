/*
 * Holds the old and new email addresses typed on the screen and turns button taps into flow events
 * for the UI. Each update or tap method emits on its own coroutine through launchUI. Collecting
 * didClickConfirmUpdateButton turns each confirm tap into an updateUserEmail call, with the
 * existing address passed as verifyCode.
 */
package com.tormevia.nmg.viewmodel

import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.net.Repository
import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class UpdateAccountLoginEmailViewModel : BaseViewModel() {

    private val repository: Repository = RepositoryImp()

    private val _existingEmailAddress = MutableStateFlow("")
    private val _newEmailAddress = MutableStateFlow("")
    /**
     * These flows have no replay or buffer, so a tap emitted while nothing is collecting is
     * dropped.
     */
    private val _onConfirmClicked = MutableSharedFlow<Unit>()
    private val _onCancelClicked = MutableSharedFlow<Unit>()
    private val _onBackButtonNavigated = MutableSharedFlow<Unit>()

    fun updateExistingEmailAddress(emailAddress: String) {
        launchUI {
            _existingEmailAddress.emit(emailAddress)
        }
    }

    fun updateNewEmailAddress(emailAddress: String) {
        launchUI {
            _newEmailAddress.emit(emailAddress)
        }
    }

    fun onConfirmUpdateClicked() {
        launchUI {
            _onConfirmClicked.emit(Unit)
        }
    }

    fun onCancelClicked() {
        launchUI {
            _onCancelClicked.emit(Unit)
        }
    }

    fun didClickBackButton() {
        launchUI {
            _onBackButtonNavigated.emit(Unit)
        }
    }

    // Each confirm tap submits the latest pair of entered addresses
    fun didClickConfirmUpdateButton(): Flow<Unit> {
        // Emits once per tap with the current addresses; editing an address alone calls
        // nothing. Nothing runs until collected.
        return _onConfirmClicked.map {
            updateUserEmail(NmgApplication.getInstance().userId, _newEmailAddress.value, _existingEmailAddress.value)
        }
    }

    fun updateUserEmail(
        userId: String,
        newEmail: String,
        verifyCode: String
    ) {
        // The request runs on its own coroutine, so the confirm-flow mapping returns at once
        // without waiting for modifyUserEmail.
        launchUI {
            repository.modifyUserEmail(userId, newEmail, verifyCode)
        }
    }
}
