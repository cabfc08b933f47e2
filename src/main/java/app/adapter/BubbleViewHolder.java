package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BubbleViewHolder extends RecyclerView.ViewHolder
{
    public BubbleViewHolder( View view)
    {
        super(view);
        // The kinds 0–3 must match the cases in ViewFinder.invoke. A wrong kind silently returns
        // the icon view.
        this.layoutWithIcon = kotlin.f_2.b(new ViewFinder(view, 0));
        this.textWithIcon = kotlin.f_2.b(new ViewFinder(view, 1));
        this.textNoIcon = kotlin.f_2.b(new ViewFinder(view, 2));
        this.iconView = kotlin.f_2.b(new ViewFinder(view, 3));
    }

    public final kotlin.d_2 layoutWithIcon;
    public final kotlin.d_2 textWithIcon;
    public final kotlin.d_2 textNoIcon;
    public final kotlin.d_2 iconView;

}
