/*
 * Concrete binding for the paged record list, with no expressions to evaluate. bindViews() maps
 * eight view slots, and the constructor only passes the views on to the superclass.
 * executeBindings() does nothing but clear dirtyFlags under the lock, so hasPendingBindings() is
 * true only between invalidateAll() and the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hk.gotrip.mobileapp.R;

public final class PaginatedListBindingImpl extends PaginatedListBinding {

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    /**
     * Defaults to 0, unlike the other bindings here. Only invalidateAll() marks it dirty.
     */
    public long dirtyFlags;

    static {
        // Ids fill slots 1 to 7 in the order body, list, first, previous, page text, next and
        // last; slot 0 has no id entry here.
        VIEW_INDEXES.put(R.id.body, 1);
        VIEW_INDEXES.put(R.id.recycler_view, 2);
        VIEW_INDEXES.put(R.id.ivFirstPage, 3);
        VIEW_INDEXES.put(R.id.ivPrePage, 4);
        VIEW_INDEXES.put(R.id.tvPage, 5);
        VIEW_INDEXES.put(R.id.ivNextPage, 6);
        VIEW_INDEXES.put(R.id.ivLastPage, 7);
    }

    /** The views of a root of this layout in their binding slots, for the app's mapper that builds this binding. */
    public static Object[] bindViews(View root) {
        return mapBindings(null, root, 8, null, VIEW_INDEXES);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
                // There is nothing to write, so a pass only clears the flags, which makes
                // hasPendingBindings() false again.
                dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class sets, and executeBindings does not check which bit is
            // set.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Variables are set through their typed fields; nothing sets them by id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change event is declined.
        return false;
    }

    public PaginatedListBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
                                    ImageView firstPageButton, ImageView prevPageButton,
                                    ImageView nextPageButton, ImageView lastPageButton,
                                    RecyclerView recyclerView, LinearLayout bodyLayout, TextView pageText) {
        super(_bindingComponent, _root, firstPageButton, prevPageButton, nextPageButton, lastPageButton,
                recyclerView, bodyLayout, pageText);
    }
}
