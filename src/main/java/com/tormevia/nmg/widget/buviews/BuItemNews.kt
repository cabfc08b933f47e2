/*
 * Abstract frame layout for news items: each subclass supplies its own background, title and
 * reaction views, so callers can reach them without knowing the subclass's layout.
 */
package com.tormevia.nmg.widget.buviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

abstract class BuItemNews(val mContext: Context, attrs: AttributeSet?) : FrameLayout(mContext, attrs) {

    abstract fun getNewsBgView(): View

    abstract fun getNewsTitleView(): TextView

    abstract fun getReactionsWrapLayout(): View

    abstract fun getReactionsViewGroup(): ViewGroup
}
