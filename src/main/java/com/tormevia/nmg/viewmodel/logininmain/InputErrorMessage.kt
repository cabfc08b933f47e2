/*
 * Picks the string resource for the email-or-phone error text by checking, in order, loading,
 * empty after touch, containing @, digits only, and otherwise a generic message.
 */
package com.tormevia.nmg.viewmodel.logininmain

import android.text.TextUtils
import hk.gotrip.mobileapp.R

suspend fun inputErrorMessage(emailOrPhoneNumber: String, emailOrPhoneNumberTouched: Boolean,
                                      isLoading: Boolean):
        Int {
    if (isLoading) {
        return R.string.empty_string
    } else if (emailOrPhoneNumber.isEmpty() && emailOrPhoneNumberTouched) {
        return R.string.input_can_not_be_empty
    }else if(emailOrPhoneNumber.contains("@")){
        return R.string.please_make_sure_the_email_address_is_entered_correctly
        
    } else if (TextUtils.isDigitsOnly(emailOrPhoneNumber)) {
        return R.string.please_make_sure_the_mobile_number_is_entered_correctly
    }

    return R.string.please_make_sure_the_information_is_entered_correctly
}
