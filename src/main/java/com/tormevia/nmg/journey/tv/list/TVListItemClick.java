package com.tormevia.nmg.journey.tv.list;

import kotlin.Unit;

// Passes the item and its index to the listener.
public final class TVListItemClick implements functions.ActionFunction {
    public final int kind;
    public final functions.ItemClickListener listener;
    public final cards.ListingItem item;
    public final int index;

    public TVListItemClick(functions.ItemClickListener itemClickListener, int index, cards.ListingItem listingItem, int kind) {
        this.kind = kind;
        this.listener = itemClickListener;
        this.index = index;
        this.item = listingItem;
    }

    @Override // functions.ActionFunction
    public final Object invoke() {
        // Both branches do the same call, so kind has no effect on the result.
        switch (this.kind) {
            case 0:
                // The index is passed first and the item second; listeners must expect that order.
                this.listener.invoke(this.index, this.item);
                return Unit.INSTANCE;
            default:
                this.listener.invoke(this.index, this.item);
                return Unit.INSTANCE;
        }
    }
}
