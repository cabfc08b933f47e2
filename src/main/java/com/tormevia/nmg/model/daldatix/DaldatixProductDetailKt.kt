/*
 * Sets a button's text and enabled state from a trial status code.
 */
@file:JvmName("DaldatixProductDetailKt")

package com.tormevia.nmg.model.daldatix

import android.widget.Button

fun Button.daldatix_updateProductTRIALButtonByStatus(status: Int) {
    val label: String
    val enabled: Boolean
    // Only codes 1 and 3 leave the button enabled; the submitted and joined states disable it.
    when (status) {
        DaldatixProductDetail.TRIAL_STATUS_CAN_WISH -> {
            label = "希望有試用活動"
            enabled = true
        }
        DaldatixProductDetail.TRIAL_STATUS_WISHED -> {
            label = "已提交"
            enabled = false
        }
        DaldatixProductDetail.TRIAL_STATUS_CAN_JOIN -> {
            label = "登記試用"
            enabled = true
        }
        DaldatixProductDetail.TRIAL_STATUS_JOINED -> {
            label = "已登記"
            enabled = false
        }
        else -> {
            label = "希望有試用活動"
            enabled = true
        }
    }
    // Every branch assigns both vals, so they are definitely set here.
    this.text = label
    this.isEnabled = enabled
}
