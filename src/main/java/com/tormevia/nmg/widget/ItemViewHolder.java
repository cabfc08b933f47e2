/*
 * RecyclerView holder for any item view that appends the view's simple class name to its debug
 * string.
 */
package com.tormevia.nmg.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }

    @Override
    public final String toString() {
        return super.toString() + " " + this.itemView.getClass().getSimpleName();
    }
}
