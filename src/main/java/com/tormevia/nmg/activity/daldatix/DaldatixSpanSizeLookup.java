package com.tormevia.nmg.activity.daldatix;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span lookup for a two-column grid.
 */
public final class DaldatixSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final BaseDaldatixAdapter adapter;
    public final int mode;

    public DaldatixSpanSizeLookup(BaseDaldatixAdapter adapter, int mode) {
        super();
        this.adapter = adapter;
        this.mode = mode;
    }

    // Items of view type 1 span both columns.
    @Override
    public final int getSpanSize(int position) {
        int size;
        // Mode 0 expects an ItrialerAdapter and any other mode an DaldatixListAdapter; a mismatched
        // adapter throws on the cast.
        switch (mode) {
            case 0:
                if (((ItrialerAdapter) adapter).getItemViewType(position) != 1) {
                    size = 1;
                } else {
                    size = 2;
                }
                break;
            default:
                if (((DaldatixListAdapter) adapter).getItemViewType(position) != 1) {
                    size = 1;
                } else {
                    size = 2;
                }
        }
        return size;
    }
}
