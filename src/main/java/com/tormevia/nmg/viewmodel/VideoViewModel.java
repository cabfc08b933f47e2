/*
 * Overrides the same HomeTabViewModel hooks for a video tab: fetchPage issues one getVideos
 * repository request, and appendItems counts the items of a page whose item_type passes the same
 * "ad" check the news tab uses.
 */
package com.tormevia.nmg.viewmodel;

import com.tormevia.nmg.model.VideoData;
import com.tormevia.nmg.net.RepositoryImp;
import com.tormevia.nmg.net.RepositoryImp$getVideos$2;

import java.util.ArrayList;
import java.util.List;

import k.p.Continuation;
import k.s.b.Intrinsics;

public final class VideoViewModel extends HomeTabViewModel {

    /**
     * A separate repository instance, built with the same arguments as the news tab's.
     */
    public final RepositoryImp repository3 = new RepositoryImp(null, null, 3);

    @Override
    public Object fetchPage(int page, int size, String mediaBaseURLs, Continuation continuation) {
        // Unlike the news tab, mediaBaseURLs is not passed on and there is no category branch.
        return this.repository3.execute(new RepositoryImp$getVideos$2(this.repository3, page, size, null), continuation);
    }

    @Override
    public Object appendItems(List list, Continuation continuation) {
        List<Object> arrayList = new ArrayList<Object>();

        for (Object obj : list) {
            // Kept only when Intrinsics.a on item_type and "ad" returns false; any element that is
            // not a VideoData makes the cast throw.
            Object item = (Intrinsics.a(((VideoData) obj).getItem_type(), "ad") ^ true) ? obj : null;
            if (item != null) {
                arrayList.add(item);
            }
        }
        return arrayList.size();
    }
}
