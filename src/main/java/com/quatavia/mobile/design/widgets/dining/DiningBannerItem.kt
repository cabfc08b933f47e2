/*
 * The fields one dining banner item shows: an id, a title and an optional image URL.
 */
package com.quatavia.mobile.design.widgets.dining

interface DiningBannerItem {
    val id: Int

    val title: String

    val imageUrl: String?
}
