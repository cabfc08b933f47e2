/*
 * Describes one row of the home page list, tagged by an integer type that decides which field
 * holds its content. The private constructor means every instance comes from a companion factory,
 * and each factory fixes one type code from 0 to 7. Each factory fills only the field for its
 * type, so the other lists stay empty and payload stays null.
 */
package com.tormevia.nmg.model.daldatix.vmodel

import com.tormevia.nmg.model.CarouselData
import com.tormevia.nmg.model.daldatix.DaldatixHotProductData
import com.tormevia.nmg.model.daldatix.DaldatixJetsoData
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData

/**
 * Readers should branch on type before reading a field, because unused lists are empty rather than
 * null and would show nothing.
 */
class DaldatixHomePageVM private constructor(
    val bannerData: List<CarouselData> = listOf(),
    val jetsoList: List<DaldatixJetsoData> = listOf(),
    val hotList: List<DaldatixHotProductData> = listOf(),
    val type: Int,
    val payload: Any? = null,
) {
    companion object {
        fun generateCarouselItem(list: List<CarouselData>): DaldatixHomePageVM {
            return DaldatixHomePageVM(bannerData = list, type = 0)
        }

        /**
         * Types 1 and 6 carry no data, so the type code alone decides what that row shows.
         */
        fun generateKolBanner(): DaldatixHomePageVM {
            return DaldatixHomePageVM(type = 1)
        }

        fun generateJetsoList(data: List<DaldatixJetsoData>): DaldatixHomePageVM {
            return DaldatixHomePageVM(jetsoList = data, type = 2)
        }

        /**
         * Types 3, 4 and 5 all carry DaldatixKolUserReviewData in payload, which readers must cast
         * back.
         */
        fun generateReviewBanner(data: DaldatixKolUserReviewData): DaldatixHomePageVM {
            return DaldatixHomePageVM(type = 3, payload = data)
        }

        fun generateReviewCard(data: DaldatixKolUserReviewData): DaldatixHomePageVM {
            return DaldatixHomePageVM(type = 4, payload = data)
        }

        fun generateReviewCell(data: DaldatixKolUserReviewData): DaldatixHomePageVM {
            return DaldatixHomePageVM(type = 5, payload = data)
        }

        fun generateReviewHeader(): DaldatixHomePageVM {
            return DaldatixHomePageVM(type = 6)
        }

        fun generateHotProductList(data: List<DaldatixHotProductData>): DaldatixHomePageVM {
            return DaldatixHomePageVM(hotList = data, type = 7)
        }
    }
}
