package com.tormevia.nmg.viewmodel

import kotlin.Triple
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.withIndex

// Pairs verify-now clicks with the latest email state.
val UnverifiedEmailLogin.ViewModel.didClickVerifyNowButtonPass: Flow<Triple<String, String, Boolean>>
    get() = combine(
        verifyNowButtonClicked.withIndex(),
        didClickVerifyNowButtonCombine
    ) { click, triple -> click.index to triple }
        .distinctUntilChangedBy { it.first }
        .map { it.second }
