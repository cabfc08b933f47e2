package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hk.gotrip.mobileapp.R;

/**
 * Paged list binding with no bound variables. A rebind only clears the dirty flags and never
 * writes to a view.
 */
public final class PaginatedListBindingImpl extends PaginatedListBinding {

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    /**
     * Defaults to 0, unlike the other bindings here. Only o() marks it dirty.
     */
    public long dirtyFlags;

    static {
        // These map view ids to binding slots 1 to 7. This class only uses them through unshown
        // callers.
        VIEW_INDEXES.put(R.ViewIds.body, 1);
        VIEW_INDEXES.put(R.ViewIds.recycler_view, 2);
        VIEW_INDEXES.put(R.ViewIds.ivFirstPage, 3);
        VIEW_INDEXES.put(R.ViewIds.ivPrePage, 4);
        VIEW_INDEXES.put(R.ViewIds.tvPage, 5);
        VIEW_INDEXES.put(R.ViewIds.ivNextPage, 6);
        VIEW_INDEXES.put(R.ViewIds.ivLastPage, 7);
    }

    @Override
    public final void d() {
        // Nothing is bound, so a pass only consumes the pending flags.
        synchronized (this) {
                dirtyFlags = 0;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void o() {
        synchronized (this) {
            // Sets the full-bind bit and schedules a pass, and that pass just clears it again.
            this.dirtyFlags = 0x2L;
        }
        t();
    }

    @Override
    public final boolean r(int localFieldId, int fieldId, Object object) {
        // No observed fields exist, so nothing reports a change.
        return false;
    }

    public PaginatedListBindingImpl(androidx.databinding.f_2 _bindingComponent, View _root,
                                    ImageView firstPageButton, ImageView prevPageButton,
                                    ImageView nextPageButton, ImageView lastPageButton,
                                    RecyclerView recyclerView, LinearLayout bodyLayout, TextView pageText) {
        super(_bindingComponent, _root, firstPageButton, prevPageButton, nextPageButton, lastPageButton,
                recyclerView, bodyLayout, pageText);
    }
}
