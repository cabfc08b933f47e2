/*
 * A Kotlin Function1 that reduces a list argument to a boolean, passes it to a CarouselCallback
 * and always returns Unit.
 */
package com.tormevia.nmg.fragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListNonEmptyCallback implements Function1<Object, Object> {
    public final CarouselCallback callback;
    public final boolean requireNonEmpty;

    public ListNonEmptyCallback(CarouselCallback carouselCallback, boolean requireNonEmpty) {
        this.callback = carouselCallback;
        this.requireNonEmpty = requireNonEmpty;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean hasItems;
        // An argument that is not a List throws ClassCastException here.
        List<?> list = (List<?>) obj;
        CarouselCallback carouselCallback = this.callback;
        // True only when requireNonEmpty is set and the list is non-null with items. For example,
        // a three-item list gives true, while a null list, an empty list, or requireNonEmpty set
        // to false all give false.
        if (this.requireNonEmpty && list != null && !list.isEmpty()) {
            hasItems = true;
        } else {
            hasItems = false;
        }
        carouselCallback.invoke(Boolean.valueOf(hasItems));
        return Unit.INSTANCE;
    }
}
