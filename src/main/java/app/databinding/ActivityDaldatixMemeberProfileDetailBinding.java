package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hk.gotrip.mobileapp.R;

/**
 * Binding for the member profile screen (activity_daldatix_memeber_profile_detail): header,
 * pull-to-refresh list and placeholder, with no binding expressions.
 */
public final class ActivityDaldatixMemeberProfileDetailBinding extends DaldatixListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.placeholderView, 4);
    }

    public ActivityDaldatixMemeberProfileDetailBinding(View root) {
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private ActivityDaldatixMemeberProfileDetailBinding(View root, Object[] bindings) {
        super(null, root, EventDetailBindingContent.bind((View) bindings[1]),
                (SwipeRefreshLayout) bindings[2], (RecyclerView) bindings[3],
                (LinearLayout) bindings[0], (View) bindings[4]);
        rootPanel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }
}
