/*
 * Summary attached to a PageData, holding only a non-null item count.
 */
package com.tormevia.nmg.model.daldatix

data class Summary(
    val count: Int
)
