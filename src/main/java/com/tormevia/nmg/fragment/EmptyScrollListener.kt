/*
 * A RecyclerView scroll listener whose state-change callback does nothing.
 */
package com.tormevia.nmg.fragment

import androidx.recyclerview.widget.RecyclerView

class EmptyScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

    }
}
