/*
 * Gson maps both non-null fields to the JSON names system and key.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class DiningAuthTokenRequestDTO(
	@SerializedName("system") val system: String,
	@SerializedName("key") val key: String
)
