/*
 * Immutable status snapshot; id defaults to Int.MAX_VALUE, message defaults null.
 */
package com.tormevia.nmg.journey.widget

data class LoadDataStatusModel(
    val id: Int = Int.MAX_VALUE,
    val loadDataStatus: LoadDataStatus,
    val hasMore: Boolean = false,
    val message: String? = null
)
