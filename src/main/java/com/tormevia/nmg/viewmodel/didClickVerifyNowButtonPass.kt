package com.tormevia.nmg.viewmodel

import kotlin.Triple
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

// Pairs verify-now clicks with the latest email state.
val UnverifiedEmailLogin.ViewModel.didClickVerifyNowButtonPass: Flow<Triple<String, String, Boolean>>
    get() = combine(
        verifyNowButtonClicked,
        didClickVerifyNowButtonCombine
    ) { _, triple -> triple }
