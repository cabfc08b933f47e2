package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for the paginated list layout with no bound variables; d() only clears the dirty bits.
 */
public final class PaginatedListBinding2
        extends RecyclerPageBinding {
    /**
     * Maps layout view ids to positions in the view array; these views are looked up but not
     * bound.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_IDS.put(hk.gotrip.mobileapp.R.id.body, 1);
        VIEW_IDS.put(hk.gotrip.mobileapp.R.id.textZh, 2);
        VIEW_IDS.put(hk.gotrip.mobileapp.R.id.textEn, 3);
        VIEW_IDS.put(hk.gotrip.mobileapp.R.id.smallLine, 4);
        VIEW_IDS.put(hk.gotrip.mobileapp.R.id.recycler_view, 5);
        VIEW_IDS.put(hk.gotrip.mobileapp.R.id.llPagination, 6);
        VIEW_IDS.put(hk.gotrip.mobileapp.R.id.ivFirstPage, 7);
        VIEW_IDS.put(hk.gotrip.mobileapp.R.id.ivPrePage, 8);
        VIEW_IDS.put(hk.gotrip.mobileapp.R.id.tvPage, 9);
        VIEW_IDS.put(hk.gotrip.mobileapp.R.id.ivNextPage, 10);
        VIEW_IDS.put(hk.gotrip.mobileapp.R.id.ivLastPage, 11);
    }

    public PaginatedListBinding2(View root) {
        // The 12 slots cover indices 0 to 11. Only the root layout and the divider are passed to
        // the constructor, and only the root layout's tag is cleared, since that is the only field
        // touched below.
        this(root, mapBindings(null, root, 12, null, VIEW_IDS));
    }

    private PaginatedListBinding2(View root, Object[] bindings) {
        this(null, root, (LinearLayout) bindings[0], (View) bindings[4]);
        dirtyFlags = -1L;
        listLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so clearing the flags is enough to make i() report false
            // afterwards.
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting a bit still lets i() report pending work until the next d().
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // Variables are set through their typed fields; nothing sets them by id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object obj, int index) {
        return false;
    }

    public PaginatedListBinding2(DataBindingComponent bindingComponent, View root, LinearLayout listLayout, View divider) {
        super(bindingComponent, root, listLayout, divider);
    }
}
