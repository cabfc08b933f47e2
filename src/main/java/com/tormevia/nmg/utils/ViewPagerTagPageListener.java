/*
 * Wraps a ViewPager2 page callback and passes every event through to it. On page selection it
 * first triggers InterstitialAdManager's second interstitial, using tag data read from a Bundle
 * that bundleProvider returns for that page position. Scroll events go to the delegate untouched.
 */
package com.tormevia.nmg.utils;

import android.os.Bundle;

import com.tormevia.nmg.model.CategoryData;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class ViewPagerTagPageListener extends ViewPager2.OnPageChangeCallback {
    public final ViewPager2.OnPageChangeCallback delegate;
    public final Function1 bundleProvider;

    public ViewPagerTagPageListener(ViewPager2.OnPageChangeCallback delegate, Function1 callbackHolder) {
        this.delegate = delegate;
        this.bundleProvider = callbackHolder;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        this.delegate.onPageScrollStateChanged(i);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public final void onPageSelected(int i) {
        Function1 callbackHolder = this.bundleProvider;
        // bundleProvider is called with the page position and its result is cast to Bundle; a
        // result of any other type throws ClassCastException. A null provider or a null result
        // leads to the call with null, null.
        Bundle bundle = (Bundle) (callbackHolder != null ? callbackHolder.invoke(i) : null);
        if (bundle != null) {
            // Reads the "tag_name" string and the "tag_list" CategoryData list. Either can be null
            // when the Bundle lacks that key, and is passed on as null.
            String string = bundle.getString("tag_name");
            ArrayList<CategoryData> arrayList = bundle.getParcelableArrayList("tag_list");
            InterstitialAdManager.instance.triggerSecondInterstitial(string, arrayList);
        } else {
            InterstitialAdManager.instance.triggerSecondInterstitial(null, null);
        }
        // The delegate is told about the selection only after the interstitial trigger has run.
        this.delegate.onPageSelected(i);
    }
}
