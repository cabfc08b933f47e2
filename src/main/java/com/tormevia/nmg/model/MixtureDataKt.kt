/*
 * Adds MixtureData helpers: the display author, the cover style from pretty_cover or the list
 * default when null, and a subscription check true only for has_subscription 1.
 */
@file:JvmName("MixtureDataKt")

package com.tormevia.nmg.model

import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.widget.buviews.BuItemStyleListNews

fun MixtureData.getRealDisplayAuthor(): String {
    AppUtils.packageMigrationMap
    return author
}

fun MixtureData.getOGStyle(): Pair<Float, Int> {
    val cover = this.pretty_cover
    if (cover != null) {
        return cover.getOGStyle()
    }
    return BuItemStyleListNews.defaultOGStyle
}

fun MixtureData.isSubscription(): Boolean {
    return has_subscription == 1
}
