/*
 * Gives DiffUtil its item identity and content checks for the daldatix lists; the integer type
 * picks which model class both items are cast to, and the list adapters keep one instance each in
 * their companion objects.
 */
package com.tormevia.nmg.activity.daldatix

import androidx.recyclerview.widget.DiffUtil
import com.tormevia.nmg.model.CarouselData
import com.tormevia.nmg.model.daldatix.ITrialer
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData
import com.tormevia.nmg.model.daldatix.DaldatixMemberReviewData
import com.tormevia.nmg.model.daldatix.RelateProduct

class DaldatixDiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {
    /**
     * Identity is the stable key: id or slug, depending on type.
     */
    override fun areItemsTheSame(oldData: Any, newData: Any) = when (type) {
        // A list whose items don't match type throws ClassCastException here. Any type above 4 is
        // read as CarouselData, where a null catTagId never matches, so such rows are removed and
        // reinserted rather than updated.
        0 -> (oldData as ITrialer).id == (newData as ITrialer).id
        1 -> (oldData as DaldatixMemberReviewData).slug == (newData as DaldatixMemberReviewData).slug
        2 -> (oldData as RelateProduct).slug == (newData as RelateProduct).slug
        3 -> (oldData as DaldatixKolUserReviewData).slug == (newData as DaldatixKolUserReviewData).slug
        4 -> (oldData as DaldatixKolUserReviewData).slug == (newData as DaldatixKolUserReviewData).slug
        else -> (oldData as CarouselData).catTagId != null && (newData as CarouselData).catTagId != null &&
                oldData.catTagId == newData.catTagId
    }

    /**
     * Compared with ==, so a change is whatever each model's equals sees.
     */
    override fun areContentsTheSame(oldData: Any, newData: Any) = when (type) {
        0 -> oldData as ITrialer == newData as ITrialer
        1 -> oldData as DaldatixMemberReviewData == newData as DaldatixMemberReviewData
        2 -> oldData as RelateProduct == newData as RelateProduct
        3 -> oldData as DaldatixKolUserReviewData == newData as DaldatixKolUserReviewData
        4 -> oldData as DaldatixKolUserReviewData == newData as DaldatixKolUserReviewData
        else -> oldData as CarouselData == newData as CarouselData
    }
}
