/*
 * Plain view holder that only wraps its view, with no bound state.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder
{
    public SimpleViewHolder(View view)
    {
        super(view);
    }
}
