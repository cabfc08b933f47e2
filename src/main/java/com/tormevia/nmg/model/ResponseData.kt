/*
 * Generic response wrapper: error, meta and a body of type T, plus optional pinned data and
 * widgets.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

data class ResponseData<T>(
    val error: ErrorData,
    val meta: MetaData,
    var data: T?,
    @SerializedName("pin_data") val pinData: T? = null,
    @SerializedName("widgets") val widgets: WidgetsDTO? = null
)
