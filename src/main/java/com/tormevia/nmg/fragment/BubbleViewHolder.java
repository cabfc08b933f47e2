/*
 * A RecyclerView view holder whose whole item view is one TextView, kept in a field for binding.
 */
package com.tormevia.nmg.fragment;

import android.widget.TextView;

public final class BubbleViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView textView;

    public BubbleViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
