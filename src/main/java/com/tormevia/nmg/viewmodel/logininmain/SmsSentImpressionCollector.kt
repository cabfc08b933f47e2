package com.tormevia.nmg.viewmodel.logininmain

import android.os.Bundle
import com.tormevia.nmg.utils.TrackingManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * Tracks the impression of a sent verification SMS together with
 * the number of SMS sent to the user.
 */
class SmsSentImpressionCollector(
    val viewModel: PhoneNumberValidationViewModel
) : FlowCollector<Int> {

    /**
     * Value is the number of SMS sent so far; it is logged under the screen taken from the view
     * model's sourceScreen.
     */
    override suspend fun emit(value: Int) {
        val sourceScreen = viewModel.sourceScreen
        val tracker = TrackingManager.instance
        val bundle = Bundle()
        bundle.putInt("no_of_sms_sent_to_user", value)
        tracker.sendPageEvent("success_verify_send_impression", bundle, sourceScreen.screen)
    }

}
