/*
 * Combines the typed email, the existing email and their difference flag into one triple stream.
 */
package com.tormevia.nmg.viewmodel

import kotlin.Triple
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Emits nothing until each of the three sources has emitted at least once.
 */
val UnverifiedEmailLogin.ViewModel.didClickVerifyNowButtonCombine: Flow<Triple<String, String, Boolean>>
    get() = combine(
        inputEmailAddress,
        existingEmail,
        _isDifferenceEmailAddress
    ){ email, confirmedEmail, isDifferent -> Triple(email, confirmedEmail, isDifferent) }
