package com.tormevia.nmg.viewmodel

import com.tormevia.nmg.net.Repository
import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class UpdateAccountLoginEmailViewModel : BaseViewModel() {

    private val repository: Repository = RepositoryImp()

    /**
     * Starts empty, so a confirm before any input submits empty addresses; an equal value is not
     * re-emitted.
     */
    private val _existingEmailAddress = MutableStateFlow("")
    private val _newEmailAddress = MutableStateFlow("")
    /**
     * With no replay or buffer, taps emitted while nothing collects the confirm flow are dropped.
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
        // Emits once every source has a value, then on any later change, so editing an address
        // after a tap calls updateUserEmail again. Nothing runs until collected.
        return _onConfirmClicked.combine(
            combine(_newEmailAddress, _existingEmailAddress) { newEmail, existingEmail ->
                Pair(newEmail, existingEmail)
            }
        ) { _, emailPair ->
            updateUserEmail("0", emailPair.first, emailPair.second)
        }
    }

    fun updateUserEmail(
        userId: String,
        newEmail: String,
        verifyCode: String
    ) {
        launchUI {
            repository.modifyUserEmail(userId, newEmail, verifyCode)
        }
    }
}
