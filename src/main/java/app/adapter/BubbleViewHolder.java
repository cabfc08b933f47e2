/*
 * Holds one bubble item view and four of its child views, each wrapped in a Kotlin Lazy around a
 * ViewFinder with kind 0 to 3, so each findViewById runs on first access to that field and its
 * result is reused afterward.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class BubbleViewHolder extends RecyclerView.ViewHolder
{
    public BubbleViewHolder( View view)
    {
        super(view);
        this.layoutWithIcon = LazyKt.lazy(new ViewFinder(view, 0));
        this.textWithIcon = LazyKt.lazy(new ViewFinder(view, 1));
        this.textNoIcon = LazyKt.lazy(new ViewFinder(view, 2));
        this.iconView = LazyKt.lazy(new ViewFinder(view, 3));
    }

    public final Lazy<Object> layoutWithIcon;
    public final Lazy<Object> textWithIcon;
    public final Lazy<Object> textNoIcon;
    public final Lazy<Object> iconView;

}
