/*
 * Declares the views of a profile screen with tabs: a tabs LinearLayout, a TitleBarBinding named
 * tabLayout and a ViewPager, plus a DaldatixProfileViewModel field. inflate() builds it from the
 * layout id through DataBindingUtil with no parent, so the caller attaches the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import hk.gotrip.mobileapp.databinding.TitleBarBinding;

import com.tormevia.nmg.viewmodel.DaldatixProfileViewModel;

public abstract class TabbedPagerBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
    /**
     * A plain field: assigning it marks nothing dirty.
     */
    public DaldatixProfileViewModel viewModel;
    public final LinearLayout tabsLayout;
    public final TitleBarBinding tabLayout;
    public final ViewPager viewPager;

    static {
        DEFAULT_VALUE = 0;
    }

    public TabbedPagerBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
                              LinearLayout tabsLayout, TitleBarBinding tabLayout,
                              ViewPager viewPager
    ) {
        // Unlike the other bindings here, this one reserves 2 observable local fields rather than
        // 0.
        super(_bindingComponent, _root, 2);
        this.tabsLayout = tabsLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /** The daldaTix profile screen (activity_daldatix_profile), inflated through the app's mapper. */
    public static TabbedPagerBinding inflate(LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, hk.gotrip.mobileapp.R.layout.activity_daldatix_profile, null, false);
    }
}
