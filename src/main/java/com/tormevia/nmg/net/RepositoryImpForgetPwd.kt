/*
 * Requests a password reset for the email, with the flag fixed to false.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.StatusResult

internal suspend fun RepositoryImp.forgetPwd(email: String): StatusResult {
    return api.requestPasswordReset(email, false)
}
