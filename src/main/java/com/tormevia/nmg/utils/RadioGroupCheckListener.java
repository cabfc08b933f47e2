/*
 * Radio group listener that handles every checked change in two steps. It first calls
 * InterstitialAdManager's triggerSecondInterstitial with null tag data, then forwards the group
 * and checked id to the wrapped MainTabListener.
 */
package com.tormevia.nmg.utils;

import android.widget.RadioGroup;

import com.tormevia.nmg.activity.MainTabListener;

public final class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final MainTabListener listener;

    public RadioGroupCheckListener(MainTabListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Runs before the tab listener on every change, passing null for both the tag name and the
        // category list.
        InterstitialAdManager.instance.triggerSecondInterstitial(null, null);
        this.listener.onCheckedChanged(radioGroup, i);
    }
}
