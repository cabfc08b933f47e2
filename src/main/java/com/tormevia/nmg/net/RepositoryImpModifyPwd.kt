/*
 * Passes a password change for the given user straight to the API's update call.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.StatusResult

suspend fun RepositoryImp.modifyPwd(
        accessToken: String,
        userId: String,
        oldPwd: String,
        newPwd: String
):StatusResult{
    return api.updatePassword(accessToken, userId, oldPwd, newPwd)
}
