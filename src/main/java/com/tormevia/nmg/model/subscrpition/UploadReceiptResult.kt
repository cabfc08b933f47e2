/*
 * Carries the Int status returned for a receipt upload.
 */
package com.tormevia.nmg.model.subscrpition

data class UploadReceiptResult(
    val status: Int
)
