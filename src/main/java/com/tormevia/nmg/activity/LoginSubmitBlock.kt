package com.tormevia.nmg.activity

import kotlinx.coroutines.CoroutineScope

/**
 * The sign-in screen's e-mail sign-in as a block for its view model's launch: the submit button and
 * LoginClickHandler's submit both run it.
 */
fun LoginSubmitBlock(activity: LoginActivity, email: String, password: String): suspend CoroutineScope.() -> Unit =
    { activity.submitLogin(email, password) }
