/*
 * Holds an error's code and message as two non-null strings.
 */
package com.tormevia.nmg.model

data class ErrorData(val code: String, val message: String)
