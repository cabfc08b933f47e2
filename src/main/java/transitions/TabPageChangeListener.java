/*
 * Connects pager callbacks to a SmartTabLayout. Scroll events set the strip a's selected position
 * and offset, redraw it, call a(offset, position) on the layout and forward the event to j when
 * non-null. The last scroll state is stored so that a page selection only moves the strip when
 * that state is 0.
 */
package transitions;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import pager.PaidZoneObserverAdapter;

public final class TabPageChangeListener implements PaidZoneObserverAdapter {
    public final SmartTabLayout tabLayout;
    public int pageState;
    public TabPageChangeListener(SmartTabLayout layout) {
        tabLayout = layout;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int pixelOffset) {
        int childCount = this.tabLayout.a.getChildCount();
        // An empty strip or an out-of-range position drops the event entirely, including the
        // forward to j.
        if (childCount != 0 && position >= 0 && position < childCount) {
            TabStrip tabStrip = this.tabLayout.a;
            tabStrip.selectedPosition = position;
            tabStrip.selectionOffset = offset;
            if (offset == 0.0F && tabStrip.lastPosition != position) {
                tabStrip.lastPosition = position;
            }
            tabStrip.invalidate();
            this.tabLayout.a(offset, position);
            if (this.tabLayout.j != null) {
                this.tabLayout.j.onPageScrolled(position, offset, pixelOffset);
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        pageState = state;

        if (tabLayout.j != null) {
            tabLayout.j.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        if (pageState == 0) {
            TabStrip tabStrip = tabLayout.a;
            tabStrip.selectedPosition = position;
            tabStrip.selectionOffset = 0.0F;
            if (tabStrip.lastPosition != position) {
                tabStrip.lastPosition = position;
            }
            tabStrip.invalidate();
            tabLayout.a(0.0F, position);
        }

        // Runs in every scroll state, so each child's selected flag matches position even when the
        // strip is left unmoved.
        for (int i = 0, size = tabLayout.a.getChildCount(); i < size; ++i) {
            tabLayout.a.getChildAt(i).setSelected(position == i);
        }

        if (tabLayout.j != null) {
            tabLayout.j.onPageSelected(position);
        }
    }
}
