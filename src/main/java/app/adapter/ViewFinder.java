/*
 * Supplies one child view of a bubble item when invoked, as the Function0 that BubbleViewHolder
 * wraps in Lazy. Kind 0 gives the icon layout, 1 and 2 the two text views, and any other kind
 * gives the icon image.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.functions.Function0;

import hk.gotrip.mobileapp.R;

/**
 * Looks up one of the bubble item views, selected by kind.
 */
public final class ViewFinder implements Function0<Object>
{
    public final int kind;
    public final View view;

    public ViewFinder(View view, int kind)
    {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke()
    {
        switch(kind)
        {
            case 0:
                return view.findViewById(R.id.layoutBubbleWithIcon);
            case 1:
                // The casts throw ClassCastException if the layout declares a different view type
                // under these ids.
                return (AppCompatTextView) view.findViewById(R.id.txtBubbleText);
            case 2:
                return (AppCompatTextView) view.findViewById(R.id.txtBubbleNoIcon);
            // Default covers kind 3 and every unexpected kind, so an unknown value returns the
            // icon view instead of failing.
            default:
                return (AppCompatImageView) view.findViewById(R.id.imvBubbleIcon);
        }
    }
}
