/*
 * Binds one listing item and its position to a two-argument listener, giving a no-argument
 * callback that can be attached to a single row. The index is passed first and the item second.
 * Both kinds call the listener the same way, so kind does not change behaviour.
 */
package com.tormevia.nmg.journey.tv.list;

import app.card.ListingItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Passes the item and its index to the listener.
public final class TVListItemClick implements Function0<Object> {
    public final int kind;
    public final Function2<Object, Object, Object> listener;
    public final ListingItem item;
    public final int index;

    /**
     * The parameters come in the order listener, index, item, kind, so callers must pass the index
     * before the item.
     */
    public TVListItemClick(Function2<Object, Object, Object> itemClickListener, int index, ListingItem listingItem, int kind) {
        this.kind = kind;
        this.listener = itemClickListener;
        this.index = index;
        this.item = listingItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.listener.invoke(this.index, this.item);
                return Unit.INSTANCE;
            default:
                this.listener.invoke(this.index, this.item);
                return Unit.INSTANCE;
        }
    }
}
