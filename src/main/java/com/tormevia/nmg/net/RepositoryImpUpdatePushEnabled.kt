/*
 * Sends the push flag to user settings as 1 or 0; a null access token is sent empty.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.StatusResult

internal suspend fun RepositoryImp.updatePushEnabled(userId: String, enabled: Boolean): StatusResult =
    api.updateUserSettings(authorization = preferences.accessToken.orEmpty(), userId = userId, pushEnabled = if (enabled) 1 else 0, deviceToken = RetrofitClient.deviceToken)
