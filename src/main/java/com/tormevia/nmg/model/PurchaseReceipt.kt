/*
 * Pairs a product id with an optional device token and receipt.
 */
package com.tormevia.nmg.model

data class PurchaseReceipt (val device_token : String?,
                            val receipt : String?,
                            val product_id : String)
