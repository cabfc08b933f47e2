/*
 * Forwards a click to the adapter's itemActionListener, if one is set, with the item at position,
 * hasCarousel and type.
 */
package app.adapter

import android.view.View

class BubbleClickListener(val adapter: NewsListAdapter, val position: Int, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.itemActionListener?.invoke(view!!, adapter.getItems()[position], adapter.hasCarousel, type)
    }
}
