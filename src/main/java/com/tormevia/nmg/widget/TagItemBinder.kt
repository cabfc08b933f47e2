/*
 * Binds a category to a tag row by writing its name after a "#" into tv_tag, so "travel" shows as
 * "#travel"; the index plays no part.
 */
package com.tormevia.nmg.widget

import android.view.View
import android.widget.TextView

import com.tormevia.nmg.R
import com.tormevia.nmg.model.CategoryData

object TagItemBinder : (View, CategoryData, Int) -> Unit {
    override fun invoke(itemView: View, itemData: CategoryData, index: Int) {
        itemView.findViewById<TextView>(R.id.tv_tag).text = "#${itemData.name}"
    }
}
