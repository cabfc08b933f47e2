/*
 * Binds one record row. setRecord stores a RecordData and sets bit 1, invalidateAll sets bit 2,
 * and either bit makes executeBindings write the record's date, description and "+"-prefixed
 * reward into three text views. Each change ends in requestRebind, so the views update on the
 * later binding pass, not inside the setter.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormevia.nmg.model.daldatix.RecordData;

public final class RecordItemBinding extends androidx.databinding.ViewDataBinding {

    public final TextView tvDate;
    public final TextView tvDescription;
    public final TextView tvReward;
    /**
     * Bit 1 means the record changed and bit 2 means a full rebind; executeBindings checks both
     * with mask 3 and clears the field.
     */
    public long dirtyFlags;
    public RecordData record;

    public RecordItemBinding(View root) {
        this(root, bindViews(root));
    }

    private RecordItemBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.dirtyFlags = (long) -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        this.tvDate = (TextView) bindings[1];
        this.tvDate.setTag(null);
        this.tvDescription = (TextView) bindings[2];
        this.tvDescription.setTag(null);
        this.tvReward = (TextView) bindings[3];
        this.tvReward.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private static Object[] bindViews(View root) {
        // Four slots with no id map and no included layouts: the row root at 0 and the three text
        // views at 1 to 3.
        return mapBindings(null, root, 4, null, null);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        String date;
        String description;
        String rewardText;
        long j2;
        synchronized (this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RecordData recordData = this.record;
        if ((j2 & 3) != 0) {
            Object reward;
            if (recordData != null) {
                reward = recordData.getReward();
                date = recordData.getDate();
                description = recordData.getDescription();
            } else {
                reward = null;
                date = null;
                description = null;
            }
            // The reward is appended to "+", so a reward of 50 shows "+50"; with no record the
            // reward is null and the text becomes "+null".
            rewardText = "+" + reward;
        } else {
            date = null;
            description = null;
            rewardText = null;
        }
        if ((j2 & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, date);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReward, rewardText);
        }
    }

    /** The row's record; its date, description and reward are shown at the next rebind. */
    public final void setRecord(RecordData record) {
        this.record = record;
        synchronized (this) {
            // OR keeps bit 2 if a full rebind is already pending.
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending bit 1; bit 2 alone still passes the
            // mask 3 check, so no view is skipped.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * No observable fields, so this never requests a rebind.
     */
    // Variables are set through their typed fields; nothing sets them by id.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
