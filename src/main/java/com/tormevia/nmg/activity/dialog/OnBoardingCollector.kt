/*
 * Flow collector for OnBoardingDialogFragment whose behavior is chosen by kind. With kind 0, each
 * non-null onboarding configuration loads its media as a bitmap into the dialog's image through
 * ImageTarget kind 0 and sets the button title. A null value is ignored. Any other kind dismisses
 * the dialog on every emitted value.
 */
package com.tormevia.nmg.activity.dialog

import com.bumptech.glide.Glide
import com.tormevia.nmg.model.OnboardingPopupConfiguration
import kotlinx.coroutines.flow.FlowCollector

class OnBoardingCollector(val fragment: OnBoardingDialogFragment, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val configuration = value as OnboardingPopupConfiguration?
                if (configuration != null) {
                    val fragment = this.fragment
                    // Glide.with needs an attached fragment, so values arriving after detachment
                    // are dropped.
                    if (fragment.isDetached || fragment.activity == null) {
                        return
                    }
                    Glide.with(fragment).asBitmap()
                        .load(configuration.mediaResource)
                        .into(ImageTarget(fragment, 0))
                    fragment.binding.button.text = configuration.btnTitle
                    return
                }
            }
            else -> {
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
