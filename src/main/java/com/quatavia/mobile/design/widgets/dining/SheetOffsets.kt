@file:JvmName("MapCampaignViewsKt")
@file:JvmMultifileClass

package com.quatavia.mobile.design.widgets.dining

import androidx.compose.runtime.MutableState

// The sheets' offsetY states: the banner, category list, restaurant list and restaurant views
// each read and write their own offset in pixels (larger is lower on the screen).

fun setBannerOffset(offsetY: MutableState<Int>, offset: Int) {
    offsetY.value = offset
}

fun getBannerOffset(offsetY: MutableState<Int>): Int = offsetY.value

fun setCategoryOffset(offsetY: MutableState<Int>, offset: Int) {
    offsetY.value = offset
}

fun getCategoryOffset(offsetY: MutableState<Int>): Int = offsetY.value

fun setRestaurantOffset(offsetY: MutableState<Int>, offset: Int) {
    offsetY.value = offset
}

/**
 * Same read as the other getters, written as an extension on the state.
 */
fun MutableState<Int>.getRestaurantOffset(): Int = value

fun setRestaurantViewOffset(offsetY: MutableState<Int>, offset: Int) {
    offsetY.value = offset
}

/** A screen fraction becomes pixels of [screenHeightPx]; a null fraction leaves the offset. */
fun setRestaurantViewOffset(offsetY: MutableState<Int>, percent: Float?, screenHeightPx: Float) {
    // Example: a 0.4 fraction of a 2000 px screen sets 800; toInt() truncates toward zero.
    if (percent != null) offsetY.value = (screenHeightPx * percent).toInt()
}

fun getRestaurantViewOffset(offsetY: MutableState<Int>): Int = offsetY.value
