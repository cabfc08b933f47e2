/*
 * Overrides two HomeTabViewModel hooks for a news tab: fetchPage chooses between the getNews and
 * getPostsByWPCategory repository requests depending on whether category is set, and appendItems
 * walks a fetched page and counts the items whose type passes the "ad" check.
 */
package com.tormevia.nmg.viewmodel;

import com.tormevia.nmg.model.NewsData;
import com.tormevia.nmg.net.RepositoryImp;
import com.tormevia.nmg.net.RepositoryImp$getNews$2;
import com.tormevia.nmg.net.RepositoryImp$getPostsByWPCategory$2;

import java.util.ArrayList;
import java.util.List;

import k.p.Continuation;
import k.s.b.Intrinsics;

public final class NewsViewModel extends HomeTabViewModel {

    /**
     * Built with null for its first two arguments and 3 as the third; both request paths in
     * fetchPage go through this one instance.
     */
    public final RepositoryImp repository2 = new RepositoryImp(null, null, 3);

    /**
     * Null selects the getNews request in fetchPage; any non-null value selects
     * getPostsByWPCategory, with this value passed as the category.
     */
    public String category;

    @Override
    public Object fetchPage(int page, int size, String mediaBaseURLs, Continuation continuation) {
        // Read once into a local so the null test and the request use the same value.
        String str = this.category;
        return str == null
                ? this.repository2.execute(new RepositoryImp$getNews$2(this.repository2, page, size, mediaBaseURLs, null), continuation)
                : this.repository2.execute(new RepositoryImp$getPostsByWPCategory$2(this.repository2, page, str, size, null), continuation);
    }

    @Override
    public Object appendItems(List list, Continuation continuation) {
        List<Object> arrayList = new ArrayList<Object>();

        for (Object obj : list) {
            // ^ true inverts the result, so an item is kept only when Intrinsics.a on its type and
            // "ad" returns false; the cast requires every element to be a NewsData.
            Object item = (Intrinsics.a(((NewsData) obj).getType(), "ad") ^ true) ? obj : null;
            if (item != null) {
                arrayList.add(item);
            }
        }
        // Only the count of kept items is returned; the filtered list is not handed back.
        return arrayList.size();
    }
}
