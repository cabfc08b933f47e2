/*
 * A list row view for one video that inflates the item_video layout into this frame when it is
 * constructed. Two static handlers take the view and its item. onItemClick posts a
 * HomePageInteracted event on the default EventBus and then starts VideosDetailActivity with the
 * item. onShareClick passes the item's universal URL, id and titles to ShareHelper.
 */
package com.tormevia.nmg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tormevia.nmg.activity.VideosDetailActivity;
import com.tormevia.nmg.model.NmgMessageEvent;
import com.tormevia.nmg.model.VideoData;

import d.t.a.a.a;

import hk.gotrip.mobileapp.R;

import k.s.b.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import shared.app.core.util.ShareHelper;
import shared.app.core.util.VideoUtils;
import shared.app.core.view.ViewUtils;

public final class ItemVideo extends FrameLayout {

    public final Context mContext;

    public static final void onItemClick(ItemVideo itemVideo, VideoData itemData, View view) {
        EventBus.getDefault().post(new NmgMessageEvent.HomePageInteracted());
        // The detail screen gets the id, the title, the item placed in a one-element VideoData
        // array and passed through a.A, and true.
        VideosDetailActivity.Companion.start(itemVideo.getMContext(), itemData.getId(), itemData.getTitle(),
                a.A(new VideoData[]{itemData}), true);
    }

    public static final void onShareClick(ItemVideo itemVideo, VideoData itemData, View view) {
        Context context = itemVideo.getContext();
        // Sharing is skipped without any notice when either the context or the universal URL is
        // null.
        if (context != null) {
            String universalUrl = itemData.getUniversal_url();
            if (universalUrl != null) {
                // The id is sent as text and the image comes from VideoUtils.shareImage; "0" and
                // null fill the remaining arguments.
                ShareHelper.INSTANCE.share(context, universalUrl, String.valueOf(itemData.getId()), "0",
                        VideoUtils.shareImage(itemData), itemData.getTitle(), itemData.getShare_title(), null);
            }
        }
    }

    public ItemVideo(Context mContext, AttributeSet attributeSet) {
        super(mContext, attributeSet);

        // Intrinsics.e runs only after super has already received the context; the stored field is
        // what getMContext returns to onItemClick.
        Intrinsics.e(mContext, "mContext");
        this.mContext = mContext;


        ViewUtils.inflate(this, R.layout.item_video);
    }

    public final Context getMContext() {
        return this.mContext;
    }


}
