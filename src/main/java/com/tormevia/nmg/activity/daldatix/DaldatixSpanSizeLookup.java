package com.tormevia.nmg.activity.daldatix;

import androidx.appcompat.app.h0_2;

/**
 * Span lookup for a two-column grid, matching the 2 passed to super.
 */
public final class DaldatixSpanSizeLookup extends h0_2 {
    public final BaseDaldatixAdapter adapter;
    public final int mode;

    public DaldatixSpanSizeLookup(BaseDaldatixAdapter adapter, int mode) {
        super(2);
        this.adapter = adapter;
        this.mode = mode;
    }

    // Items of view type 1 span both columns.
    @Override
    public final int l(int position) {
        int size;
        // Mode 0 expects an ItrialerAdapter and any other mode an DaldatixListAdapter; a mismatched
        // adapter throws on the cast.
        switch (mode) {
            case 0:
                if (((ItrialerAdapter) adapter).e(position) != 1) {
                    size = 1;
                } else {
                    size = 2;
                }
                break;
            default:
                if (((DaldatixListAdapter) adapter).e(position) != 1) {
                    size = 1;
                } else {
                    size = 2;
                }
        }
        return size;
    }
}
