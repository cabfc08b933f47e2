/*
 * Wraps a single boolean result value in a data class.
 */
package com.tormevia.nmg.model

data class AllowResult(

    val result: Boolean
)
