package com.tormevia.nmg.fragment;

import java.util.List;

import callbacks.CallbackHolder;
import kotlin.Unit;

/**
 * Reports to the carousel callback whether a list arrived with items.
 */
public final class ListNonEmptyCallback implements CallbackHolder {
    public final CarouselCallback callback;
    public final boolean requireNonEmpty;

    public ListNonEmptyCallback(CarouselCallback carouselCallback, boolean requireNonEmpty) {
        this.callback = carouselCallback;
        this.requireNonEmpty = requireNonEmpty;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean hasItems;
        List<?> list = (List<?>) obj;
        CarouselCallback carouselCallback = this.callback;
        // A null or empty list reports false; with requireNonEmpty false, every list reports
        // false.
        if (this.requireNonEmpty && list != null && !list.isEmpty()) {
            hasItems = true;
        } else {
            hasItems = false;
        }
        // The callback always runs, even for a null list.
        carouselCallback.invoke(Boolean.valueOf(hasItems));
        return Unit.INSTANCE;
    }
}
