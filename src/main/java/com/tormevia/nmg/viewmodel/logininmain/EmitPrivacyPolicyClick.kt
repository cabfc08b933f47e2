/*
 * Publishes a privacy-policy click as a Unit event on privacyPolicyClicks.
 */
package com.tormevia.nmg.viewmodel.logininmain

suspend fun LoginInMainViewModel.emitPrivacyPolicyClick() {
    privacyPolicyClicks.emit(Unit)
}
