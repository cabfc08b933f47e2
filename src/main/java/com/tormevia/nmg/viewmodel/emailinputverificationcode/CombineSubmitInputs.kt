/*
 * Bundles the account data and the verification code into one pair, account data first.
 */
package com.tormevia.nmg.viewmodel.emailinputverificationcode

internal fun combineSubmitInputs(accountData: String, verificationCode: String): Pair<String, String> =
    Pair(accountData, verificationCode)
