/*
 * Handles clicks that empty a SearchPage's search box; the type chosen at construction decides
 * whether the click is also tracked or instead posts an event asking for the previous page.
 */
package com.tormevia.nmg.fragment

import android.view.View

import com.tormevia.nmg.utils.TrackingManager

import com.tormevia.nmg.model.NmgMessageEvent

import org.greenrobot.eventbus.EventBus

class SearchClearClickListener(val page:SearchPage , val type:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                // Type 0 reports the tap to tracking before clearing the text.
                TrackingManager.instance.sendPageEvent("search_cancel_btn_click", null, page)
                page.binding.searchEdit.setText("")
            }
            else -> {
                page.binding.searchEdit.setText("")
                EventBus.getDefault().post(NmgMessageEvent.OpenPreviousPage())
            }
        }

    }
}
