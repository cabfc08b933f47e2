/*
 * Gson reads verifyCode from JSON key verify_code; both fields nullable.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class DeepLinkParams(
	val email: String?,
	@SerializedName("verify_code")
	val verifyCode: String?
)
