/*
 * Handles clicks on the onboarding popup's buttons. Mode 0 passes the click to the view model's
 * close handler and does not dismiss here. Any other mode opens the configured landing URL as a
 * deep link, logs a click_tutorial_explore analytics event with the configuration's analytics
 * dimension as item_name, and dismisses the popup.
 */
package com.tormevia.nmg.activity.dialog;

import android.os.Bundle;
import android.view.View;

import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig;
import com.tormevia.nmg.model.DeepLink;
import com.tormevia.nmg.model.OnboardingPopupConfiguration;
import com.tormevia.nmg.viewmodel.onboarding.OnBoardingPopupViewModel;

import java.util.LinkedHashMap;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class OnboardingButtonListener implements View.OnClickListener {
    public final OnBoardingDialogFragment dialog;
    public final int mode;

    public OnboardingButtonListener(OnBoardingDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch(mode) {
            case 0:
                dialog.getViewModel().onCloseButtonClick();
                break;
            default:
                OnBoardingPopupViewModel viewModel = dialog.getViewModel();
                MutableStateFlow<OnboardingPopupConfiguration> configurationFlow = viewModel.getConfiguration();
                // With no configuration loaded, or no landing URL, no deep link is opened, but the
                // event and dismissal below still run.
                OnboardingPopupConfiguration configuration = (OnboardingPopupConfiguration) configurationFlow.getValue();
                if (configuration != null) {
                    String param = configuration.getLandingURL();
                    if (param != null) {
                        // The deep link is built with an empty parameter map and a new
                        // VideoPlayerConfig; its remaining arguments are fixed values.
                        viewModel.getDeepLinkHandler().handleDeepLink(new DeepLink(param, new LinkedHashMap(), false, new VideoPlayerConfig(), false, null));
                    }
                }
                // The configuration is read again from the state flow, so a null value at this
                // point skips only the analytics event.
                OnboardingPopupConfiguration configuration2 = (OnboardingPopupConfiguration) configurationFlow.getValue();
                if (configuration2 != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", configuration2.getGaDimension());
                    viewModel.getAnalytics().logEvent("click_tutorial_explore", bundle, "");
                }
                // Dismissal runs for every non-zero mode, whether or not the deep link or the
                // event ran.
                dialog.dismissAllowingStateLoss();
        }
    }
}
