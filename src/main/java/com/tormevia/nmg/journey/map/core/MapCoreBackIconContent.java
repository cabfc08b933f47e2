/*
 * Emits the map screen's back icon: the icon_back drawable, padded by 10 and sized 16 by 16,
 * passed to q2_2.a together with x_2.b and an empty string. Nothing is emitted on a pass where the
 * flag test at the top leads to L().
 */
package com.tormevia.nmg.journey.map.core;

import androidx.compose.foundation.layout.x1;
import androidx.compose.material.q2_2;

import functions.ItemClickListener;

import hk.gotrip.mobileapp.R;

public final class MapCoreBackIconContent implements ItemClickListener {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.l_2 composer = (androidx.compose.runtime.l_2) obj;
        if ((((Integer) obj2).intValue() & 3) == 2) {
            androidx.compose.runtime.p_2 skipping = (androidx.compose.runtime.p_2) composer;
            if (skipping.x()) {
                skipping.L();
                return kotlin.m_2.a;
            }
        }
        float f = (float) 10;
        androidx.compose.ui.p_2 padded = androidx.compose.foundation.layout.b_2.w(androidx.compose.ui.m_2.a, f, 0.0F, 0.0F, 11, 6);
        float f2 = (float) 16;
        androidx.compose.ui.p_2 sized = x1.c(x1.o(padded, f2), f2);
        q2_2.a(androidx.compose.ui.graphics.x_2.b, com.facebook.appevents.j_2.o(R.drawable.icon_back, composer, 6), "", sized, composer, 3504, 0);
        return kotlin.m_2.a;
    }
}
