package com.tormevia.nmg.fragment

import android.view.View

import androidx.appcompat.widget.g4_2

import com.tormevia.nmg.model.NmgMessageEvent

import org.greenrobot.eventbus.EventBus

class SearchClearClickListener(val page:SearchPage , val type:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 0 logs the cancel click and clears the input; any other type also clears it and
        // asks to open the previous page.
        when(type) {
            0 -> {
                g4_2.i.q("search_cancel_btn_click", null, page)
                page.binding.searchInput.setText("")
            }
            else -> {
                page.binding.searchInput.setText("")
                EventBus.getDefault().post(NmgMessageEvent.OpenPreviousPage())
            }
        }

    }
}
