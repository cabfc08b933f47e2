package com.tormevia.nmg.utils;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.tormevia.nmg.model.CategoryData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import org.prebid.mobile.AdSize;
import org.prebid.mobile.BannerAdUnit;
import org.prebid.mobile.BannerParameters;
import org.prebid.mobile.Signals$Api;
import org.prebid.mobile.api.data.AdFormat;

/**
 * Static helpers that add ad targeting and load Prebid banners.
 */
public abstract class AdRequestHelper {


    /**
     * Each value is added only when it is non-null, so a missing value sends no targeting key.
     */
    public static final void addKeyAndVersionTargeting(AdManagerAdRequest.Builder builder, String key, String version) {
        if (key != null) {
            builder.addCustomTargeting_2("key", key);
        }
        if (version != null) {
            builder.addCustomTargeting_2("version", version);
        }
    }

    /**
     * An empty or null tag string adds nothing.
     */
    public static final void addTagsTargeting(AdManagerAdRequest.Builder builder, String tags) {
        if (tags != null && tags.length() > 0) {
            builder.addCustomTargeting_2("tags", tags);
        }
    }

    /**
     * Writes to the same "tags" key as addTagsTargeting, so calling both may overwrite one value
     * with the other. For example, categories A and B give "A,B".
     */
    public static final void addCategoryNamesTargeting(AdManagerAdRequest.Builder builder, List<CategoryData> list) {
        if (list != null && !list.isEmpty()) {
            Collection arrayList = new ArrayList(kotlin.collections.r_2.M(list));
            for (CategoryData categoryData : list) {
                arrayList.add(categoryData.getName());
            }
            // Category names joined with commas
            builder.addCustomTargeting_2("tags", kotlin.collections.q_2.f0(arrayList, ",", null, null, null, 62));
        }
    }

    /**
     * Builds a banner-only Prebid unit with a single size, then fetches its demand into the
     * request.
     */
    public static final void loadBannerAd(AdManagerAdRequest request, String adUnitId, int width, int height, final cj.a_2 onAdShown) {


        final BannerAdUnit adUnit = new BannerAdUnit(adUnitId, EnumSet.of(AdFormat.BANNER));

        AdSize adSize = new AdSize(width, height);
        adUnit.a.x.add(adSize);

        final BannerParameters bannerParameters = new BannerParameters();
        // Declares the supported API signals b and c for the banner.
        bannerParameters.a = d7.i_2.v(new Signals$Api[]{Signals$Api.b, Signals$Api.c});
        adUnit.a.u = bannerParameters;

        // onAdShown is handed to the result callback.
        adUnit.a(request, new a9.j_2(onAdShown, 16));
    }
}
