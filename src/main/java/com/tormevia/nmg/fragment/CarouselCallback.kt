/*
 * Reacts to carousel data for HomeTabFragment2. Mode 0 stores whether a carousel exists on the
 * adapter and observes lifecycleData through a mode 1 instance. Mode 1 collects each non-null
 * targetUrl into pendingItems, refreshes the list and passes the list to updateCarouselCount.
 */
package com.tormevia.nmg.fragment

import callbacks.CallbackHolder
import com.tormevia.nmg.model.CarouselData
import com.tormevia.nmg.viewmodel.BaseHomeTabViewModel

class CarouselCallback(val owner: HomeTabFragment2, val mode: Int) : CallbackHolder {
    override fun invoke(param: Any?): Unit = when (mode) {
        0 -> {
            owner.listAdpater.hasCarousel = param as Boolean
            owner.listAdpater.lifecycleData.observe(owner) { CarouselCallback(owner, 1).invoke(it) }
            owner.listAdpater.notifyDataSetChanged()
        }
        else -> {
            param as List<CarouselData>
            owner.pendingItems.clear()
            param.forEach { it.targetUrl?.let(owner.pendingItems::add) }
            owner.listAdpater.notifyDataSetChanged()
            (owner.getViewModel2() as BaseHomeTabViewModel).updateCarouselCount(param)
            Unit
        }
    }
}
