/*
 * Plays video with JzvdStd's standard player, but builds it from a separate layout resource; the
 * listener getter and setter keep no state.
 */
package com.tormevia.nmg.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

import hk.gotrip.mobileapp.R;

public final class MyJzvdStdNoTitleNoClarity extends JzvdStd {

    public MyJzvdStdNoTitleNoClarity(Context context) {
        super(context);
    }

    public MyJzvdStdNoTitleNoClarity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // cn.jzvd.JzvdStd
    public int getLayoutId() {
        return R.layout.layout_jzstd_notitle;
    }

    public final PlayerListener getListener() {
        return null;
    }

    public final void setListener(PlayerListener listener) {
    }
}
