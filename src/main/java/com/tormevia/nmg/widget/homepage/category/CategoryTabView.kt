package com.tormevia.nmg.widget.homepage.category

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tormevia.nmg.viewmodel.homepage.HomePageCategoryViewModel

/**
 * The home tab's category row: it holds the category tab strip and the scrolling row of category
 * labels, and the view model that loads the categories they show.
 */
class CategoryTabView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Must be assigned before it is read; an early read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: HomePageCategoryViewModel
}
