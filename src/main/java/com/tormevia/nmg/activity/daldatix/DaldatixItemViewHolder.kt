/*
 * Keeps a row's root view and the callback that routes the binding of that row.
 */
package com.tormevia.nmg.activity.daldatix

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DaldatixItemViewHolder(val childView: View) : RecyclerView.ViewHolder(childView) {
    var listener: DaldatixProductDialogCallback? = null
}
