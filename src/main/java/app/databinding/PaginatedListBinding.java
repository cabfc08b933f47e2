/*
 * Declares the views of a paged record list: first, previous, next and last page buttons, the page
 * text, a RecyclerView and the body layout that holds them. It declares no variables to bind.
 * inflate() hands the layout id to DataBindingUtil and returns the binding cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginatedListBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ImageView firstPageButton;
    public final ImageView prevPageButton;
    public final ImageView nextPageButton;
    public final ImageView lastPageButton;
    public final RecyclerView recyclerView;
    public final LinearLayout bodyLayout;
    public final TextView pageText;

    static {
        DEFAULT_VALUE = 0;
    }

    /** The daldaTix profile's record page (layout_vp_daldatix_record), inflated through the app's mapper. */
    public static PaginatedListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the caller adds the view.
        // A layout bound to another class fails the cast with ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, hk.gotrip.mobileapp.R.layout.layout_vp_daldatix_record, root, attachToRoot);
    }

    public PaginatedListBinding(androidx.databinding.DataBindingComponent _bindingComponent,
                                View _root,
                                ImageView firstPageButton,
                                ImageView prevPageButton,
                                ImageView nextPageButton,
                                ImageView lastPageButton,
                                RecyclerView recyclerView,
                                LinearLayout bodyLayout,
                                TextView pageText
    ) {
        // 0 local fields: nothing in this binding is observed for changes.
        super(_bindingComponent, _root, 0);
        this.firstPageButton = firstPageButton;
        this.prevPageButton = prevPageButton;
        this.nextPageButton = nextPageButton;
        this.lastPageButton = lastPageButton;
        this.recyclerView = recyclerView;
        this.bodyLayout = bodyLayout;
        this.pageText = pageText;
    }
}
