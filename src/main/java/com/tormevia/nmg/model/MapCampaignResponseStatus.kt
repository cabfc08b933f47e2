/*
 * Enum of response outcomes, each pairing an integer code with an optional error message, read
 * back through toCode and toErrorMsg.
 */
package com.tormevia.nmg.model

enum class MapCampaignResponseStatus(val code: Int, val errorMsg: String? = null) {
    Unauthorized(401, "Unauthorized"),
    /**
     * Both success entries keep errorMsg null, so toErrorMsg returns null for them.
     */
    Success(200, null),
    SuccessAuthorized(201, null),
    Unknown(999, "Unknown Error"),
    FailToGetAccessToken(9999, "Fail to get access token");

    fun toCode():Int = this.code

    fun toErrorMsg():String? = this.errorMsg
}
