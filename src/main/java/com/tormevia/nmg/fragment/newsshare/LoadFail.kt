/*
 * Carries the error of a failed ad load as a load status.
 */
package com.tormevia.nmg.fragment.newsshare

import com.google.android.gms.ads.LoadAdError

data class LoadFail(val p0: LoadAdError) : AdLoadStatus
