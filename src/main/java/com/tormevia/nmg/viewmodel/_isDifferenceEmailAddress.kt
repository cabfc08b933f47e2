package com.tormevia.nmg.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

// Emits whether the typed email differs from the existing one.
val UnverifiedEmailLogin.ViewModel._isDifferenceEmailAddress: Flow<Boolean>
    get() = combine(
        inputEmailAddress,
        existingEmail
    ) { email, confirmedEmail ->
        email != confirmedEmail
    }
