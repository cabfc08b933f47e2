/*
 * Does nothing and returns kotlin.m_2.a; the map content passes it wherever a callback is
 * required.
 */
package com.tormevia.nmg.journey.map.core;

import functions.ActionFunction;

public final class MapCoreNoOpAction implements ActionFunction {

    @Override
    public final Object invoke() {
        int mode = MapCoreActivity.DEFAULT_MODE;
        return kotlin.m_2.a;
    }
}
