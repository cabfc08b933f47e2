/*
 * Fills the email and the code from a fetched deep link.
 */
package com.tormevia.nmg.viewmodel.emailinputverificationcode

import com.tormevia.nmg.net.RepositoryImp

internal suspend fun EmailInputVerificationCodeViewModel.getDeepLinkData(url: String) {
    val response = (accountApi as RepositoryImp).getDeepLink(url)
    // Null params emit nothing, and a missing field becomes an empty string.
    response.params?.let {
        emailAddress.emit(it.email ?: "")
        codeInput.emit(it.verifyCode ?: "")
    }
}
