/*
 * Content-type function that returns null for every item.
 */
package com.tormevia.nmg.journey.tv.main.item

val HorizontalReelItemsNull = { _: Any? -> null }
