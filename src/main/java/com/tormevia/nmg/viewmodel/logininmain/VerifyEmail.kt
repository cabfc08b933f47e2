/*
 * Checks an email with the repository and emits it on emailCheckFlow, paired with its isFirstLogin
 * flag.
 */
package com.tormevia.nmg.viewmodel.logininmain

import com.tormevia.nmg.model.VerificationState
import com.tormevia.nmg.net.RepositoryImp

suspend fun LoginInMainViewModel.verifyEmail(email: String) {
    (repository as RepositoryImp).apply {
        val state = checkEmail(email)

        emailCheckFlow.emit(Pair(email, state.isFirstLogin))
    }
}
