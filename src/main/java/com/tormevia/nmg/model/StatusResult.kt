/*
 * Pairs a success flag and info message with error details.
 */
package com.tormevia.nmg.model

data class StatusResult(val status: Boolean, val info:String, val error: ErrorData)
