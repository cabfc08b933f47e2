/*
 * Records how an ad load ended on the fragment by setting its adStatus to LoadFail with the error,
 * or to AdLoadStatusLoaded on success.
 */
package com.tormevia.nmg.fragment.newsshare

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NewsDetailShareAdListener(val fragment: NewsDetailShareFragment) : AdListener() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)

        val failed = LoadFail(p0)

        fragment.adStatus = failed
    }

    override fun onAdLoaded() {
        super.onAdLoaded()

        fragment.adStatus = AdLoadStatusLoaded
    }
}
