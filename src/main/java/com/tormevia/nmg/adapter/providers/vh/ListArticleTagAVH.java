package com.tormevia.nmg.adapter.providers.vh;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.j1;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.maps.android.compose.o_2;

/**
 * The ComposeView is both this holder's item view and the field kept here.
 */
public final class ListArticleTagAVH extends BaseViewHolder {
    public static final int VIEW_TYPE_TAG = 0;
    public final ComposeView composeView;
    public final o_2 tagOwner;

    public ListArticleTagAVH(ComposeView composeView, o_2 tagOwner) {
        super(composeView);
        this.composeView = composeView;
        this.tagOwner = tagOwner;
        // Applied once per holder, when the holder is created.
        composeView.setViewCompositionStrategy(j1.b);
    }
}
