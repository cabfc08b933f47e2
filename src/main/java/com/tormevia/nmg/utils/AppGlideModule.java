/*
 * Empty subclass of com.facebook.appevents.o_2 that adds no members of its own.
 */
package com.tormevia.nmg.utils;

public final class AppGlideModule extends com.facebook.appevents.o_2 {
}
