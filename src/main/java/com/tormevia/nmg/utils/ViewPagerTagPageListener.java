package com.tormevia.nmg.utils;

import android.os.Bundle;

import com.tormevia.nmg.model.CategoryData;

import cj.k_2;

import java.util.ArrayList;

/**
 * Wraps a page callback so that selecting a page triggers the interstitial with that page's tag
 * context.
 */
public final class ViewPagerTagPageListener extends androidx.viewpager2.widget.j_2 {
    public final androidx.viewpager2.widget.j_2 delegate;
    public final k_2 bundleProvider;

    public ViewPagerTagPageListener(androidx.viewpager2.widget.j_2 delegate, k_2 callbackHolder) {
        this.delegate = delegate;
        this.bundleProvider = callbackHolder;
    }

    @Override
    public final void a(int i) {
        this.delegate.a(i);
    }

    @Override
    public final void b(int position, float positionOffset, int positionOffsetPixels) {
        this.delegate.b(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public final void c(int i) {
        k_2 callbackHolder = this.bundleProvider;
        // With no provider, or a null bundle, the trigger still runs with null context.
        Bundle bundle = (Bundle) (callbackHolder != null ? callbackHolder.invoke(i) : null);
        if (bundle != null) {
            String string = bundle.getString("tag_name");
            // Reads the tag list under "tag_list"; the name and list may each be absent and then
            // pass as null.
            ArrayList<CategoryData> arrayList = bundle.getParcelableArrayList("tag_list");
            InterstitialAdManager.instance.triggerSecondInterstitial(string, arrayList);
        } else {
            InterstitialAdManager.instance.triggerSecondInterstitial(null, null);
        }
        // The delegate is called only after the interstitial trigger has run.
        this.delegate.c(i);
    }
}
