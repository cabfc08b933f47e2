/*
 * Social login profile with email, avatar and an integer is_open flag.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class SocialLoginInfo(
    val email: String?,
    var avatar: String?,
    @SerializedName("is_open") var _rawIsOpen: Int,
) {
    /**
     * True only when the raw value is 1; 0, 2 or any other number reads false.
     */
    val isOpen: Boolean
        get() = _rawIsOpen == 1
}
