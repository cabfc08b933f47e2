/*
 * Holds the views of the member profile detail layout, which a subclass passes in, and one
 * DaldatixMemberProfileDetail that setMemberProfile stores before calling invalidateAll().
 * inflate() builds the binding from the layout id through DataBindingUtil and returns it
 * unattached, so the caller adds the root view itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tormevia.nmg.model.daldatix.DaldatixMemberProfileDetail;

/**
 * Base type for the daldaTix list screen: header, pull-to-refresh list and placeholder, plus the
 * member profile it displays.
 */
public abstract class DaldatixListBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
    /**
     * Null until setMemberProfile is first called; getMemberProfile returns this same reference,
     * with no default put in its place.
     */
    protected DaldatixMemberProfileDetail memberProfile;
    public final EventDetailBindingContent headerBinding;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout rootPanel;
    public final View placeholderView;

    static {
        DEFAULT_VALUE = 0;
    }

    public DaldatixListBinding(androidx.databinding.DataBindingComponent _bindingComponent,
                             View _root,
                             EventDetailBindingContent headerBinding,
                             SwipeRefreshLayout swipeRefreshLayout,
                             RecyclerView recyclerView,
                             LinearLayout rootPanel,
                             View placeholderView
    ) {
        // The 0 is the count of observable local fields, so this binding watches no field for
        // change events.
        super(_bindingComponent, _root, 0);
        this.headerBinding = headerBinding;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.rootPanel = rootPanel;
        this.placeholderView = placeholderView;
    }

    public DaldatixMemberProfileDetail getMemberProfile() {
        return memberProfile;
    }

    /** The member the header shows: set, the header binds again. */
    public void setMemberProfile(DaldatixMemberProfileDetail memberProfile) {
        this.memberProfile = memberProfile;
        invalidateAll();
    }

    public static DaldatixListBinding inflate(LayoutInflater inflater) {
        // A null parent and attachToRoot false leave the root unattached. The result is cast to
        // DaldatixListBinding, so if the layout's binding class does not extend it, the call fails
        // with ClassCastException.
        return DataBindingUtil.inflate(inflater, hk.gotrip.mobileapp.R.layout.activity_daldatix_memeber_profile_detail, null, false);
    }
}
