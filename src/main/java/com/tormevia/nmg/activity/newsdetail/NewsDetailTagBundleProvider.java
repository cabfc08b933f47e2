/*
 * Declares the navigation requests an article page can send to its host; every member is abstract,
 * so each implementer decides how to carry them out.
 */
package com.tormevia.nmg.activity.newsdetail;

import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig;
import com.tormevia.nmg.model.DeepLink;
import com.tormevia.nmg.model.NMGInAppLinkParams;

/**
 * What an article page asks the news-detail screen to open: links, tags, videos and the other
 * sections.
 */
public interface NewsDetailTagBundleProvider {
    void openLink(String link);

    /**
     * The only member that returns a value; all the others return nothing.
     */
    boolean hasBackedUrl();

    /**
     * The int type travels beside the DeepLink unchanged, and the interface gives it no meaning of
     * its own.
     */
    void openDeepLink(int type, DeepLink deepLink);

    void openTvTab();

    void openTvList(int tagId, String tagName);

    void openTvDetail(String id, String relatedId, VideoPlayerConfig videoPlayerConfig);

    void openTagPage(int tagId, String tagName);

    void openUrl(String url);

    void openSearchPage(String query);

    void openDaldatixPage();

    void openConsumePage();

    void openMagazinePage();

    void openPaidZonePage();

    /**
     * openMapPage and openMapCore take the same parameter type, so the caller chooses between
     * them.
     */
    void openMapPage(NMGInAppLinkParams params);

    void openMapCore(NMGInAppLinkParams params);

    void openDaldatixTagProducts(String tag);

    void openDaldatixProductDetail(String slug);

    void openDaldatixEventDetail(String slug);

    void openDaldatixReviewDetail(String slug);

    void openDaldatixRewardDetail(String slug);

    void openKolProfile(String userId);

    void openCategoryProducts(String categoryId, String categoryName);
}
