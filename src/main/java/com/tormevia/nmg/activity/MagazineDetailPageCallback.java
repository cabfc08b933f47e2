/*
 * Keeps the links strip under a magazine viewer in step with the page the user lands on. Each
 * selection reads the view model's current detail, picks the image at that position, and works
 * through its links. It shows or hides the indicator, sizes the list by how many links there are,
 * and hands the links to the list's adapter. All state lives in the activity's view model and the
 * two views passed in; the callback itself holds nothing that changes.
 */
package com.tormevia.nmg.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.tormevia.nmg.model.magazine.Image;
import com.tormevia.nmg.model.magazine.Link;
import com.tormevia.nmg.model.magazine.MagazineDetail;
import com.tormevia.nmg.viewmodel.MagazineDetailViewModel;

import java.util.Collections;
import java.util.List;

public final class MagazineDetailPageCallback extends ViewPager2.OnPageChangeCallback {
    public final MagazineDetailActivity activity;
    public final ImageView indicator;
    public final RecyclerView linksList;

    public MagazineDetailPageCallback(MagazineDetailActivity activity, ImageView indicator, RecyclerView linksList) {
        this.activity = activity;
        this.indicator = indicator;
        this.linksList = linksList;
    }

    // Called for the selected page: shows that page's links.
    @Override
    public final void onPageSelected(int position) {
        List list;
        // Reads the LiveData's current value. When nothing is loaded yet, or the detail has no
        // images, the empty list sends every position to the early return below.
        MagazineDetail detail = (MagazineDetail) ((MagazineDetailViewModel) activity.getViewModel()).getDetail().getValue();
        if (detail == null || (list = detail.getImages()) == null) {
            list = Collections.emptyList();
        }
        // A position past the image list leaves the indicator, size and links from the previous
        // page as they were.
        if (position >= list.size()) {
            return;
        }

        List<Link> images = ((Image) list.get(position)).getLinks();
        // A null link list counts as empty, so the previous page's links are cleared.
        if (images == null) {
            images = Collections.emptyList();
        }
        if (images != null) {
            if (images.isEmpty()) {
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setVisibility(View.VISIBLE);
            }
            // More than three links get a fixed height of 120 dp, converted to pixels; three or
            // fewer wrap their content. For example, four links take the 120 dp branch and three
            // wrap. hasFixedSize is set to match each case.
            if (images.size() > 3) {
                linksList.setHasFixedSize(false);
                linksList.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        SizeUtils.dp2px(120.0f)));
            } else {
                linksList.setHasFixedSize(true);
                linksList.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            BaseQuickAdapter quickAdapter;
            // Only a MagazineLinkAdapter receives the links. Any other or absent adapter leaves
            // the list contents untouched, though the visibility and layout above are still
            // applied.
            RecyclerView.Adapter adapter = linksList.getAdapter();
            if (adapter instanceof MagazineLinkAdapter) {
                quickAdapter = (MagazineLinkAdapter) adapter;
            } else {
                quickAdapter = null;
            }
            if (quickAdapter != null) {
                if (!images.isEmpty()) {
                    quickAdapter.setList(images);
                } else {
                    quickAdapter.setList(Collections.emptyList());
                }
            }
        }
    }
}
