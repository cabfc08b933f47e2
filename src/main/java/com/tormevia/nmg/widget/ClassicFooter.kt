/*
 * A footer view that inflates classics_footer into itself and answers the zf.d_2 callbacks with
 * fixed values. It reports SpinnerStyle.Translate, returns itself as its view, returns 500 from c
 * and false from a and d, and leaves every other callback and setPrimaryColors empty, so it never
 * changes after inflation.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import hk.gotrip.mobileapp.R

class ClassicFooter @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet?,
) : FrameLayout(mContext, attrs),
    zf.d_2 {

    init {
        // attachToRoot true makes the inflated layout a child of this FrameLayout, which getView
        // then hands out.
        LayoutInflater.from(getContext()).inflate(R.layout.classics_footer, this, true)
    }

    override fun d(): Boolean {
        return false
    }

    override fun e(refreshLayout: zf.g, i: Int, i2: Int) {

    }

    override fun a(z: Boolean): Boolean {
        return false
    }

    override fun g(layout: SmartRefreshLayout?, i: Int, i2: Int) {

    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun h(b: Boolean, f: Float, i: Int, i2: Int, i3: Int) {

    }

    override fun getView(): View {
        return this
    }

    /**
     * Colors passed in are ignored, so the inflated layout keeps its own colors.
     */
    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun i(kernel: pj.c_2, i: Int, i2: Int) {
    }

    override fun b(f: Float, i: Int, i2: Int) {
    }

    override fun c(refreshLayout: zf.g): Int {
        return 500
    }

    override fun f(
        refreshLayout: SmartRefreshLayout?,
        oldState: RefreshState,
        newState: RefreshState,
    ) {
    }

}
