/*
 * Supplies a Bundle carrying the tag list of one news item, read from the activity's
 * getNewsDetails() at the position fixed at construction. Both action codes produce the same
 * bundle.
 */
package com.tormevia.nmg.activity.newsdetail;

import android.os.Bundle;

import com.tormevia.nmg.model.NewsDetail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class NewsDetailTagBundleFactory implements Function0<Bundle> {

    public final int action;
    public final NewsDetailActivity activity;
    public final int position;

    public NewsDetailTagBundleFactory(NewsDetailActivity newsDetailActivity, int position, int action) {
        this.action = action;
        this.activity = newsDetailActivity;
        this.position = position;
    }

    @Override
    public final Bundle invoke() {
        int action = this.action;
        final int position = this.position;
        final NewsDetailActivity newsDetailActivity = this.activity;
        switch (action) {
            case 0:
                int stable = NewsDetailActivity.requestCode;
                Bundle bundle = new Bundle();
                // position must be a valid index into getNewsDetails() when invoke() runs, not
                // when the factory is built, since the list is read on each call.
                List category = ((NewsDetail) newsDetailActivity.getNewsDetails().get(position)).getCategory();
                // When the item has no category list, the bundle is returned empty, without a
                // "tag_list" key.
                if (category != null) {
                    // Copied into a new ArrayList because putParcelableArrayList takes that type;
                    // the elements must be Parcelable for the bundle to be written out.
                    bundle.putParcelableArrayList("tag_list", new ArrayList<>((Collection) category));
                }
                return bundle;
            default:
                int stable2 = NewsDetailActivity.requestCode;
                Bundle bundle2 = new Bundle();
                List category2 = ((NewsDetail) newsDetailActivity.getNewsDetails().get(position)).getCategory();
                if (category2 != null) {
                    bundle2.putParcelableArrayList("tag_list", new ArrayList<>((Collection) category2));
                }
                return bundle2;
        }
    }
}
