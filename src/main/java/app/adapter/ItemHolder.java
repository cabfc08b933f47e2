/*
 * Base view holder whose subclasses fill their view from a list index and an untyped data item
 * through bind.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemHolder extends RecyclerView.ViewHolder
{

    public ItemHolder(View view)
    {
        super(view);
    }

    public abstract void bind(int index, Object data);
}
