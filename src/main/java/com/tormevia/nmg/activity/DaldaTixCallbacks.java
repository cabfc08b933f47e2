package com.tormevia.nmg.activity;

import kotlin.jvm.functions.Function0;

/**
 * Groups the three callbacks of a daldaTix member check so they can be passed as one object.
 */
public final class DaldaTixCallbacks {
    public final Function0<?> first;
    public final Function0<?> second;
    public final Function0<?> third;
    public DaldaTixCallbacks(Function0<?> first, Function0<?> second, Function0<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
