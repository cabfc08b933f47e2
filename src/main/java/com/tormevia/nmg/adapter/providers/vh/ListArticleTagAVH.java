/*
 * Holds Compose content inside a RecyclerView row whose root view is a ComposeView. The content
 * last bound is kept in TagContent so that update() can set it on the view again later.
 */
package com.tormevia.nmg.adapter.providers.vh;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tormevia.nmg.model.ContentArticleTagData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListArticleTagAVH extends BaseViewHolder {
    public static final int VIEW_TYPE_TAG = 0;
    public final ComposeView composeView;
    public final Function1<ContentArticleTagData, Unit> tagOwner;

    public ListArticleTagAVH(ComposeView composeView, Function1<ContentArticleTagData, Unit> tagOwner) {
        super(composeView);
        this.composeView = composeView;
        this.tagOwner = tagOwner;
        // The composition is released only when the view tree's lifecycle owner is destroyed, not
        // when the row detaches, so it survives detach and reattach.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
    }

    /** The tag row's content, kept when tags are bound; NewsDetailAdapter puts it back when the row is attached. */
    public final TagContent tagVH = new TagContent();

    /**
     * An inner class, so update() writes to the enclosing holder's composeView.
     */
    public final class TagContent {
        public Function2<? super Composer, ? super Integer, Unit> content;

        /**
         * Calling update before content is assigned does nothing and leaves whatever the
         * ComposeView already shows.
         */
        public void update() {
            if (content != null) {
                composeView.setContent(content);
            }
        }
    }
}
