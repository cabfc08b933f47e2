package com.tormevia.nmg.net

import com.tormevia.nmg.model.LoginResult

/**
 * The SMS code check of the phone-number validation screen: auth/login with the code and the mobile number.
 */
internal suspend fun RepositoryImp.postMobileVerificationCode(code: String, mobile: String): LoginResult =
    api.loginWithVerifyCode(RetrofitClient.deviceToken, code, null, mobile, null, null)
