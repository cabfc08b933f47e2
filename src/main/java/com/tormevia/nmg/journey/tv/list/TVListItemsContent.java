/*
 * Composable body that draws a lazy list filling the available space. Its content builder is a
 * ReelTextAndListLambda made from the items, the item and header content, the load state and the
 * refresh action. The builder is cached in the composition and reused on later passes until one of
 * those five captured values changes, so the list does not get a new content object on every
 * recomposition.
 */
package com.tormevia.nmg.journey.tv.list;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.x1;
import androidx.compose.runtime.p_2;

import com.quatavia.mobile.design.widgets.reel.ReelTextAndListLambda;
import com.tormevia.nmg.journey.widget.LoadDataStatusModel;

import java.util.List;

import kotlin.Unit;

public final class TVListItemsContent implements functions.ItemClickListener {
    public final functions.ItemClickListener $headerContent;
    public final functions.ItemClickListener $itemContent;
    public final List $items;
    public final functions.ActionFunction $onRefresh;
    public final LoadDataStatusModel $widgetState;

    public TVListItemsContent(List list, functions.ItemClickListener itemClickListener, functions.ItemClickListener itemClickListener2, LoadDataStatusModel loadDataStatusModel, functions.ActionFunction actionFunction) {
        this.$items = list;
        this.$itemContent = itemClickListener;
        this.$headerContent = itemClickListener2;
        this.$widgetState = loadDataStatusModel;
        this.$onRefresh = actionFunction;
    }

    @Override // functions.ItemClickListener
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.l_2 composer = (androidx.compose.runtime.l_2) obj;
        // When the low two bits of the flags equal 2 and x returns true, only L is called and the
        // list is not rebuilt.
        if ((((Integer) obj2).intValue() & 3) != 2 || !((p_2) composer).x()) {
            FillElement fill = x1.c;
            p_2 composerImpl = (p_2) composer;
            // Rebuild the list content only when one of the captured values changed.
            boolean changed = composerImpl.h(this.$items) | composerImpl.f(this.$itemContent) | composerImpl.f(this.$headerContent) | composerImpl.f(this.$widgetState) | composerImpl.f(this.$onRefresh);
            Object remembered = composerImpl.H();
            // A new builder is made and stored with c0 when a value changed or when the fetched
            // slot value equals k_2.a; otherwise the earlier builder is reused as is.
            if (changed || remembered == androidx.compose.runtime.k_2.a) {
                remembered = new ReelTextAndListLambda(this.$items, this.$itemContent, this.$headerContent, this.$widgetState, this.$onRefresh, 1);
                composerImpl.c0(remembered);
            }
            // Only the FillElement and the cached builder are supplied here; the nulls and falses
            // leave the list's other options at their defaults.
            androidx.compose.foundation.lazy.b_2.a(fill, null, null, false, null, null, null, false, (functions.CallbackHolder) remembered, composerImpl, 6, 254);
        } else {
            ((p_2) composer).L();
        }
        return Unit.INSTANCE;
    }
}
