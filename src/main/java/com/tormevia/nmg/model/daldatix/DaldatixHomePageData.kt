/*
 * Groups slideshow, jetso and banner lists, where banner holds review entries and every list may
 * be null.
 */
package com.tormevia.nmg.model.daldatix

import com.tormevia.nmg.model.CarouselData

data class DaldatixHomePageData(
    val slideshow: List<CarouselData>?,
    val jetso: List<DaldatixJetsoData>?,
    val banner: List<DaldatixKolUserReviewData>?
)
