/*
 * Turns a category into a Bundle that carries only its name, under the key "tag_name"; the id is
 * left out.
 */
package com.tormevia.nmg.widget

import android.os.Bundle

import com.tormevia.nmg.model.CategoryData

object TagBundleMapper : (CategoryData) -> Bundle {
    override fun invoke(categoryData: CategoryData): Bundle {
        val bundle = Bundle()
        bundle.putString("tag_name",categoryData.name)
        return bundle
    }
}
