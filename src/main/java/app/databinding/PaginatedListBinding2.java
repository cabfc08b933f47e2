/*
 * Binds a paginated list page that holds no variables and binds no data. bindViews locates the
 * layout's views through a static id-to-slot table for whoever builds the binding. The constructor
 * passes the list layout and divider to the parent class, and executeBindings only clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public final class PaginatedListBinding2
        extends RecyclerPageBinding {
    /**
     * Maps each view id in the layout to its slot in the array that bindViews returns. Slots run
     * from 1 to 11, and the array has 12 entries, so every slot fits.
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

    /** The views of a root of this layout in their binding slots, for the app's mapper that builds this binding. */
    public static Object[] bindViews(View root) {
        return mapBindings(null, root, 12, null, VIEW_IDS);
    }

    @Override
    public final void executeBindings() {
        // There is nothing to bind, so a rebind only resets the flag, and hasPendingBindings
        // reports false afterwards.
        synchronized (this) {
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
