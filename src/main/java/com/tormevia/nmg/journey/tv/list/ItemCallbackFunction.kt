/*
 * Holds a target, an index and a parameter, and on invoke picks a branch by kind and ignores its
 * argument. Kinds 0 and 1 pass the index and the item to an ItemClickListener. Any other kind
 * selects the video at that index from a list on a TVDetailHost.
 */
package com.tormevia.nmg.journey.tv.list

import com.tormevia.nmg.journey.tv.detail.TVDetailHost
import cj.CallbackHolder
import cj.ItemClickListener
import eh.VideoItem
import qf.ListingItem

class ItemCallbackFunction(
    val target: Any,
    val index: Int,
    val param: Any,
    val kind: Int
) : CallbackHolder {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                (target as ItemClickListener).invoke(index, param as ListingItem)
                Unit
            }
            1 -> {
                (target as ItemClickListener).invoke(index, param as ListingItem)
                Unit
            }
            else -> {
                (target as TVDetailHost).selectVideoItem(index, (param as List<VideoItem>)[index])
                Unit
            }
        }
    }
}
