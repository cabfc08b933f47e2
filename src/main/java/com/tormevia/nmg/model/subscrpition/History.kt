/*
 * Holds one subscription history entry as the API returns it, with helpers that read its fields.
 * Both date helpers parse a year-month-day string with the shared parseDF and reformat it as
 * day/month/year with df. For example, "yyyy-MM-dd" input becomes "dd/MM/yyyy" output. They return
 * "" when the date is null, empty or unparsable.
 */
package com.tormevia.nmg.model.subscrpition

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Locale

data class History(
    val environment: String?,
    val expires_date: String?,
    val id: Int?,
    private val is_apple: Int?,
    val payment_state: String?, // "2" = trial
    val period: Any?,
    val product_id: String,
    val product_name: String?,
    val promo_code: String?,
    val purchase_date: String?
) {

    companion object {
        private val df = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        private val parseDF = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }

    fun isTrial(): Boolean {
        // A null payment_state gives false.
        return payment_state == "2"
    }

    fun is_apple(): Int? {
        return is_apple
    }

    fun getExpiredDataStr(): String {
        // TextUtils.isEmpty is true for null as well as "", so the !! below cannot throw.
        if (TextUtils.isEmpty(expires_date)) {
            return ""
        }
        try {
            // parse reads the date from the start of the string, so text after the day, such as a
            // time, is ignored.
            val date = parseDF.parse(expires_date!!)
            return df.format(date)
        } catch (e: Exception) {
        }
        return ""
    }

    fun getPurchaseDataStr(): String {
        if (TextUtils.isEmpty(purchase_date)) {
            return ""
        }
        try {
            val date = parseDF.parse(purchase_date!!)
            return df.format(date)
        } catch (e: Exception) {
        }
        return ""
    }
}
