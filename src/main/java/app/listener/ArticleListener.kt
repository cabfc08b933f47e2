package app.listener

import com.tormevia.nmg.model.Content
import com.tormevia.nmg.model.ContentArticleVotingModel

/** Callbacks from the article rows of a detail page (links, events, paging, refresh, content and voting changes, anchors, content and indicator taps, the member-only preview's height). */
interface ArticleListener {
    /**
     * Only url is guaranteed; label, type and extra may be null.
     */
    fun onLinkClicked(url: String, label: String?, external: Boolean, type: String?, extra: String?)

    /**
     * Both URL and event may be null, and implementers must handle either case.
     */
    fun onEventReceived(URL: String?, event: String?)

    fun onPageSelected(position: Int)

    fun onRefresh()

    fun onContentChanged(current: Content, url: String?)

    fun onVotingChanged(model: ContentArticleVotingModel?)

    fun onHashChanged(hash: String?, newsId: String?)

    fun onContentClick(content: Content, newsId: String)

    fun onArticleClick()

    fun onClickWithHeight(height: Int)
}
