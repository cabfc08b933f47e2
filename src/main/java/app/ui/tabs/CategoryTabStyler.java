/*
 * Reacts to two kinds of event on the home tab screen, chosen by which constructor was used. Mode
 * 0 takes a Boolean and switches between the SmartTabLayout and the custom scrolling tab strip.
 * Mode 1 takes a pair of tab indices and animates the move between them. In mode 1 the text
 * colours of the two tabs cross-fade, the indicator view slides and resizes to the new tab, the
 * strip scrolls to centre it, and the view pager switches page.
 */
package app.ui.tabs;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.tormevia.nmg.utils.AppUtils;
import com.tormevia.nmg.utils.TrackingManager;
import com.tormevia.nmg.widget.TabViewPager;
import com.tormevia.nmg.widget.homepage.category.CategoryTabView;

import hk.gotrip.mobileapp.databinding.FragmentTabHome2Binding;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryTabStyler implements Function1<Object, Unit> {
    public final int mode;
    public final FragmentTabHome2Binding binding;

    /**
     * Selects mode 0, the Boolean visibility toggle.
     */
    public CategoryTabStyler(FragmentTabHome2Binding articleContentBinding) {
        this.mode = 0;
        this.binding = articleContentBinding;
    }

    @Override
    public final Unit invoke(Object obj) {
        TextView oldTabTextView;
        Unit unit = Unit.INSTANCE;
        FragmentTabHome2Binding articleContentBinding = this.binding;
        switch (mode) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                SmartTabLayout categoryTabMasterTabLayout = (SmartTabLayout) articleContentBinding.getSmartTabLayout();
                // True shows the scroll strip and hides the SmartTabLayout, and false does the
                // reverse; 0 is VISIBLE and 8 is GONE.
                categoryTabMasterTabLayout.setVisibility(!booleanValue ? 0 : 8);
                HorizontalScrollView categoryTabSlaveScrollView = (HorizontalScrollView) articleContentBinding.getTabScrollView();
                categoryTabSlaveScrollView.setVisibility(!booleanValue ? 8 : 0);
                // The tap-logging listener is attached only when the SmartTabLayout is shown, and
                // it is set again on each false event.
                if (!booleanValue) {
                    SmartTabLayout categoryTabMasterTabLayout2 = (SmartTabLayout) articleContentBinding.getSmartTabLayout();
                    categoryTabMasterTabLayout2.setOnTabClickListener(position -> TrackingManager.getInstance().logEvent("first_category_tab", null, null));
                }
                return unit;
            default:
                Pair pair = (Pair) obj;
                // The pair's first element is the newly selected index and the second is the
                // previous one. For example, (3, 1) greys tab 1, whitens tab 3 and shows page 3.
                int intValue = ((Number) pair.getFirst()).intValue();
                int intValue2 = ((Number) pair.getSecond()).intValue();
                View childAt = ((LinearLayout) articleContentBinding.getTabContainer()).getChildAt(intValue2);
                // A child that is not a TextView, or an index out of range where getChildAt
                // returns null, makes the method return without animating anything.
                if (childAt instanceof TextView) {
                    oldTabTextView = (TextView) childAt;
                } else {
                    oldTabTextView = null;
                }
                if (oldTabTextView != null) {
                    View childAt2 = ((LinearLayout) articleContentBinding.getTabContainer()).getChildAt(intValue);
                    TextView oldTabTextView2 = childAt2 instanceof TextView ? (TextView) childAt2 : null;
                    if (oldTabTextView2 != null) {
                        oldTabTextView.clearAnimation();
                        // Colours animate between white and grey through ArgbEvaluator, so each
                        // colour channel is interpolated separately instead of the packed int.
                        ObjectAnimator objectAnimatorNew = ObjectAnimator.ofInt(oldTabTextView, "textColor", Color.WHITE, Color.parseColor("#7F7F7F"));
                        objectAnimatorNew.setEvaluator(new ArgbEvaluator());
                        objectAnimatorNew.setDuration(120L);
                        objectAnimatorNew.start();
                        oldTabTextView2.clearAnimation();
                        ObjectAnimator objectAnimatorOld = ObjectAnimator.ofInt(oldTabTextView2, "textColor", Color.parseColor("#7F7F7F"), Color.WHITE);
                        objectAnimatorOld.setEvaluator(new ArgbEvaluator());
                        objectAnimatorOld.setDuration(120L);
                        objectAnimatorOld.start();
                        View view = (View) articleContentBinding.getTabIndicator();
                        // The indicator slides to 10dp left of the new tab's left edge. With the
                        // 20dp extra width added below, it extends 10dp past each side of the tab.
                        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), oldTabTextView2.getLeft() - ((int) AppUtils.INSTANCE.dpToPx(10.0f)));
                        oa.setDuration(120L);
                        oa.start();
                        // The width animates from the indicator's current width to the tab's
                        // measured width plus 20dp over 200ms, longer than the 120ms slide and
                        // colour fades.
                        ValueAnimator valueAnimator = ValueAnimator.ofFloat(view.getWidth(), oldTabTextView2.getMeasuredWidth() + AppUtils.INSTANCE.dpToPx(20.0f));
                        valueAnimator.setDuration(200L);
                        // Animates the width of the tab indicator
                        valueAnimator.addUpdateListener(animation -> {
                            ViewGroup.LayoutParams layoutParams = articleContentBinding.getTabIndicator().getLayoutParams();
                            // The animated Float is truncated to whole pixels, and requestLayout
                            // applies the new width.
                            layoutParams.width = (int) (float) (Float) animation.getAnimatedValue();
                            articleContentBinding.getTabIndicator().requestLayout();
                        });
                        valueAnimator.start();
                        HorizontalScrollView categoryTabSlaveScrollView2 = (HorizontalScrollView) articleContentBinding.getTabScrollView();
                        // Centre the selected tab in the scroll view
                        int width = oldTabTextView2.getLeft() + (oldTabTextView2.getMeasuredWidth() / 2) + ((int) AppUtils.INSTANCE.dpToPx(10.0f)) - (categoryTabSlaveScrollView2.getWidth() / 2);
                        // The scroll target is the tab's centre plus 10dp minus half the viewport.
                        // For example, left 300, width 100, 10dp as 30px and a 400px viewport give
                        // 300 + 50 + 30 - 200 = 180.
                        categoryTabSlaveScrollView2.smoothScrollTo(width, 0);
                        ((TabViewPager) articleContentBinding.getViewPager()).setCurrentItem(intValue, true);
                    }
                }
                return unit;
        }
    }

    /**
     * This constructor selects mode 1, the tab-switch animation, and keeps only the binding.
     */
    public CategoryTabStyler(CategoryTabView categoryTabView, FragmentTabHome2Binding articleContentBinding) {
        this.mode = 1;
        this.binding = articleContentBinding;
    }
}
