/*
 * Callback contract through which a caller asks its host to navigate, show feedback or change
 * session state. Implementers receive plain identifiers or strings for articles, categories, tags,
 * videos and URLs, parsed link parameters for in-app and deep links, and a player configuration
 * for playback. They also get hooks for dialogs, errors, notices, login prompts, refresh and
 * closing.
 */
package com.tormevia.nmg.activity;

import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig;
import com.tormevia.nmg.model.DeepLink;
import com.tormevia.nmg.model.NMGInAppLinkParams;

public interface HomeTabActionListener {
    void clearSession();

    void closeScreen();

    void dismissDialog();

    void openArticle(String articleId);

    void openCategory(String categoryId);

    void openDeepLink(int type, DeepLink deepLink);

    void openInAppLink(NMGInAppLinkParams params);

    void openInAppLinkFromNotice(NMGInAppLinkParams params);

    void openPaidZone(String id);

    void openSearch(String keyword);

    void openTag(String tag);

    void openUrl(String url);

    void openVideoPage(String videoId);

    void openWebPage(String url);

    void playVideo(String videoId, String title, VideoPlayerConfig config);

    void refresh();

    void showDialog(String title, String message);

    void showError(int code, String message);

    void showLoginPrompt();

    void showMessage(String message);

    void showNotice(int code, String message);
}
