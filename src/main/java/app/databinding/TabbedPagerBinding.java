package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import binding.LoginSheetBinding;

import com.tormevia.nmg.viewmodel.DaldatixProfileViewModel;

/**
 * Base type for a tabbed pager screen holding a view model, a tab strip and a ViewPager.
 */
public abstract class TabbedPagerBinding extends androidx.databinding.v_2 {

    public static final int DEFAULT_VALUE;
    public DaldatixProfileViewModel viewModel;
    public final LinearLayout tabsLayout;
    public final LoginSheetBinding tabLayout;
    public final ViewPager viewPager;

    static {
        DEFAULT_VALUE = 0;
    }

    public TabbedPagerBinding(androidx.databinding.f_2 _bindingComponent, View _root,
                              LinearLayout tabsLayout, LoginSheetBinding tabLayout,
                              ViewPager viewPager
    ) {
        // Unlike the others, this reserves 2 observable field slots, presumably for view model
        // properties.
        super(2, _root, _bindingComponent);
        this.tabsLayout = tabsLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
