/*
 * Static helpers that prepare Ad Manager ad requests and run Prebid demand fetches. newBuilder
 * starts a builder from AdTargetingUtils, and each add* method attaches one custom targeting key
 * to that builder when its input is present. loadBannerAd then takes a built request through a
 * Prebid banner unit. The add* methods change the builder they are given, so they must run before
 * the caller builds the request.
 */
package com.tormevia.nmg.utils;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.tormevia.nmg.model.CategoryData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;
import org.prebid.mobile.BannerAdUnit;
import org.prebid.mobile.BannerParameters;
import org.prebid.mobile.Signals;

public abstract class AdRequestHelper {

    /**
     * The builder that list ad rows start their request from: AdTargetingUtils' builder, with the
     * tracking source as targeting.
     */
    public static final AdManagerAdRequest.Builder newBuilder() {
        return AdTargetingUtils.INSTANCE.createAdRequestBuilder();
    }

    /**
     * Each part is added on its own: a null key or a null version is simply skipped. An empty
     * string is not null, so it is still added.
     */
    public static final void addKeyAndVersionTargeting(AdManagerAdRequest.Builder builder, String key, String version) {
        if (key != null) {
            builder.addCustomTargeting("key", key);
        }
        if (version != null) {
            builder.addCustomTargeting("version", version);
        }
    }

    /**
     * Adds nothing for a null tags string or an empty one, for example "".
     */
    public static final void addTagsTargeting(AdManagerAdRequest.Builder builder, String tags) {
        if (tags != null && tags.length() > 0) {
            builder.addCustomTargeting("tags", tags);
        }
    }

    /**
     * A null or empty list adds nothing. Categories named "news" and "sport" give the value
     * "news,sport". This writes the same "tags" key as addTagsTargeting.
     */
    public static final void addCategoryNamesTargeting(AdManagerAdRequest.Builder builder, List<CategoryData> list) {
        if (list != null && !list.isEmpty()) {
            List<String> arrayList = new ArrayList<>(list.size());
            for (CategoryData categoryData : list) {
                arrayList.add(categoryData.getName());
            }
            // Category names joined with commas
            builder.addCustomTargeting("tags", String.join(",", arrayList));
        }
    }

    /**
     * Builds a Prebid banner unit of the given size and runs fetchDemand for the given request;
     * nothing here loads the request into a view. onAdShown is invoked without a null check, and
     * resultCode is ignored.
     */
    public static final void loadBannerAd(AdManagerAdRequest request, String adUnitId, int width, int height, final Function0<?> onAdShown) {


        final BannerAdUnit adUnit = new BannerAdUnit(adUnitId, width, height);

        final BannerParameters bannerParameters = new BannerParameters();
        // Declares the supported API signals for the banner.
        bannerParameters.setApi(Arrays.asList(Signals.Api.MRAID_3, Signals.Api.OMID_1));
        adUnit.setBannerParameters(bannerParameters);

        // onAdShown runs when the fetch completes, whatever its result.
        adUnit.fetchDemand(request, resultCode -> onAdShown.invoke());
    }
}
