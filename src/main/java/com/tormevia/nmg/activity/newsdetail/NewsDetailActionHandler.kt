/*
 * Handles callbacks from the news detail screen. The caseId fixed at construction picks how the
 * single invoke argument is cast and used: comment-send results, next-article loading, the loading
 * indicator, first display and full row layout of an article, the category title, and per-row
 * payload updates. Each branch reaches into the fragment's viewModel and binding and casts them to
 * NewsDetailFragmentViewModel, NewsDetailView2 or LoginSheetBinding. A wrong argument type or
 * binding type throws ClassCastException.
 */
package com.tormevia.nmg.activity.newsdetail

import android.os.Bundle
import android.util.Log
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.g4_2
import cj.CallbackHolder
import com.tormevia.nmg.model.ArticleType
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.StatusResult
import com.tormevia.nmg.model.tagsTrackerValue
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.utils.LotameHelper
import com.tormevia.nmg.utils.PerformanceMetricEvent
import com.tormevia.nmg.viewmodel.NewsDetailFragmentViewModel
import com.tormevia.nmg.widget.NewsDetailView2
import fc.LoginSheetBinding
import app.adapter.NewsDetailAdapter
import org.greenrobot.eventbus.EventBus
import xb.CrashReporter

/**
 * One instance serves one callback kind, so p must match the type that its caseId branch casts to.
 */
class NewsDetailActionHandler(private val fragment: NewsDetailFragment, private val caseId: Int) :
    CallbackHolder {
    override fun invoke(p: Any?): Any {
        when (caseId) {
            0 -> {
                // Case 0: p is (article id, StatusResult). On failure the toast shows the status
                // info, yet the cache lookup below runs either way.
                val pair = p as Pair<*, *>
                val article_id = pair.first as String
                val toastString = if ((pair.second as StatusResult).status) {
                    "發送成功"
                } else {
                    (pair.second as StatusResult).info
                }
                Toast.makeText(fragment.requireActivity(), toastString, Toast.LENGTH_LONG).show()
                // Only an article still in detailCache is passed on to o and onCommentSent; on a
                // cache miss both are skipped without notice.
                val article =
                    (fragment.viewModel as NewsDetailFragmentViewModel).detailStore.detailCache.get(article_id)
                if (article != null) {
                    val path =
                        CommonUtils.buildNewsPath(article)
                    // A null title is sent as an empty string.
                    g4_2.instance.o(article_id, article.title ?: "", path)
                    (fragment.binding.f as NewsDetailView2).onCommentSent(article_id)
                }
            }
            1 -> {
                // Case 1: p is the current NewsDetail, and loadNextArticle gets 1 when its
                // categoryId is null.
                val tag = p as NewsDetail
                Log.d("NewsDetailActivity2", "tag " + tag)
                (fragment.viewModel as NewsDetailFragmentViewModel).articleRepository.loadNextArticle(
                    tag.id.toString(),
                    tag.categoryId?.toInt() ?: 1
                )
            }
            2 -> {
                // Case 2: true shows the loading indicator, and false removes the loading items.
                if (p as Boolean) {
                    fragment.showLoadingIndicator()
                } else {
                    fragment.removeLoadingItems()
                }
            }
            3 -> {
                // Case 3: p is (article id, NewsDetail), handled when an article appears.
                val pair1 = p as Pair<*, *>
                val article_id1 = pair1.first as String
                val article1 = pair1.second as NewsDetail
                g4_2.instance.h(PerformanceMetricEvent.ArticlesAppear)
                val isNotification = fragment.activity?.intent?.getBooleanExtra("is_notification", false)
                val url = fragment.activity?.intent?.getStringExtra("push_link")

                // The notification event is sent only when the hosting activity's intent has
                // is_notification true and a push_link. With no activity, isNotification is null
                // and the check fails.
                if (isNotification == true && url != null) {
                    val params: Bundle = Bundle().apply {
                        putString("page", "NewsDetailFragment2")
                        putString("url", url)
                    }
                    g4_2.instance.p(params, "notification_article_appear", "NewsDetailFragment2")
                }


                (fragment.viewModel as NewsDetailFragmentViewModel).reportArticleView(article_id1)
                // The view is reported before binding. Campaign voting is then added, and case 4
                // also adds it for its article.
                NewsDetailView2.bindArticle(
                    fragment.binding.f as NewsDetailView2,
                    article1
                )
                fragment.addCampaignVoting(article1)
            }
            4 -> {
                // Case 4: the second element of p is the NewsDetail to lay out. The first element
                // is not read here.
                val pair2 = p as Pair<*, *>
                val article2 = pair2.second as NewsDetail
                (fragment.binding.f as NewsDetailView2).currentArticle = article2
                // Only FacebookSalesFeed articles track post reach, and a missing title is sent as
                // nil.
                if (article2.articleType() == ArticleType.FacebookSalesFeed) {
                    (fragment.binding.f as NewsDetailView2).sharedConfig.trackPostReach(
                        article2.type,
                        article2.post_id.toString(),
                        article2.title ?: "nil",
                        article2.tagsTrackerValue()
                    )
                }
                // Records the article id as a custom key for later crash reports.
                CrashReporter.instance.setCustomKey("Article Detail ID", article2.id.toString())
                val inflated =
                    (fragment.binding.f as NewsDetailView2).recyclerView.adapter
                // Rows are rebuilt only when the list adapter is a NewsDetailAdapter. Otherwise
                // the layout is skipped, but the tracking below still runs.
                if (inflated is NewsDetailAdapter) {
                    val adapter = inflated
                    for (model1 in adapter.data) {
                        val customType1 = model1.customType
                        if (customType1 != null && customType1 == 16) {
                            break
                        }
                    }
                    // The indicator is created first but appended last, so it always ends the new
                    // rows.
                    val indicator = NewsArticleVModel.generateVModelIndicator(article2)
                    val toAdd = ArrayList<NewsArticleVModel>()
                    // fbphoto articles get one photo row, plus an ad-more row when
                    // related_articles_ad is set, and no header, footer or comment row.
                    if (article2.type == "fbphoto") {
                        toAdd.add(
                            NewsArticleVModel.generateFBPhoto(
                                article2
                            )
                        )
                        if (article2.related_articles_ad != null) {
                            toAdd.add(
                                NewsArticleVModel.generateVModelAdMore(
                                    article2
                                )
                            )
                        }
                    } else if (article2.type == "fbvideo" || article2.type == "fblink" || article2.type == "fbalbum") {
                        // fbvideo, fblink and fbalbum get content rows but no header or comment
                        // row. Each content block becomes a view model with only index 0 flagged
                        // as first, and toAlbumList then regroups them. Null content gives no
                        // rows.
                        val items = article2.content?.let { content ->
                            NewsArticleVModel.toAlbumList(
                                content.mapIndexed { index, articalContent ->
                                    NewsArticleVModel.generateVModel(
                                        article2,
                                        articalContent,
                                        index == 0
                                    )
                                }
                            )
                        } ?: emptyList<NewsArticleVModel>()
                        toAdd.addAll(items)
                        // A footer is added only for a non-null, non-empty source.
                        if (!article2.source.isNullOrEmpty()) {
                            toAdd.add(
                                NewsArticleVModel.generateArticleFooter(
                                    article2
                                )
                            )
                        }

                        if (article2.related_articles_ad != null) {
                            toAdd.add(
                                NewsArticleVModel.generateVModelAdMore(
                                    article2
                                )
                            )
                        }



                    } else {
                        // Other types get the full layout. For example, with a source set and
                        // related_articles_ad null, the rows are header, content rows, footer,
                        // comment and indicator.
                        toAdd.add(
                            NewsArticleVModel.generateVModelHeader(
                                article2
                            )
                        )
                        val items = article2.content?.let { content ->
                            NewsArticleVModel.toAlbumList(
                                content.mapIndexed { index, articalContent ->
                                    NewsArticleVModel.generateVModel(
                                        article2,
                                        articalContent,
                                        index == 0
                                    )
                                }
                            )
                        } ?: emptyList<NewsArticleVModel>()
                        toAdd.addAll(items)
                        if (!article2.source.isNullOrEmpty()) {
                            toAdd.add(
                                NewsArticleVModel.generateArticleFooter(
                                    article2
                                )
                            )
                        }
                        // The comment row starts with an empty list.
                        toAdd.add(
                            NewsArticleVModel.generateVModelComment(
                                article2,
                                emptyList()
                            )
                        )

                        if (article2.related_articles_ad != null) {
                            toAdd.add(NewsArticleVModel.generateVModelAdMore(article2))
                        }

                    }
                    toAdd.add(indicator)
                    // The whole row list goes to v in one call.
                    adapter.v(toAdd)

                    // the listener is the hosting fragment
                    val listener = (fragment.binding.f as NewsDetailView2).listener
                    if (listener != null) {
                        article2.id
                        ((listener as NewsDetailFragment).viewModel as NewsDetailFragmentViewModel).articleRepository
                    }
                }
                // Every Lotame call takes the author website as its first argument, or an empty
                // string when the author or the website is null.
                val author_website = article2.author?.website ?: ""
                val categories = article2.category?.map { category -> category.name }
                val tags = article2.tags?.map { tag -> tag.name }
                val lotameArgs = arrayOf(
                    author_website,
                    "Article Id",
                    article2.id.toString()
                )
                // Sends the label Article Id and the id together as one behavior.
                LotameHelper.instance.trackBehavior(*lotameArgs)
                // Categories and tags are tracked only when their lists are non-null, and an empty
                // list is still sent.
                categories?.let {
                    LotameHelper.instance.trackArticleCategories(
                        author_website,
                        it
                    )
                }
                // post_name is split on hyphens to give the title entities; for example,
                // best-hk-food yields best, hk and food.
                if (article2.post_name != null) {
                    LotameHelper.instance.trackArticleTitleEntities(
                        author_website,
                        article2.post_name.split("-")
                    )
                }
                tags?.let { LotameHelper.instance.trackArticleTags(author_website, tags) }
                // flushEvents runs only after every track call above it.
                LotameHelper.instance.flushEvents()

                // This call mirrors case 3, so campaign voting is added on both paths.
                fragment.addCampaignVoting(article2)
            }
            5 -> {
                // Case 5: sets the login sheet title to the first category name, or to an empty
                // string when there is none. It then posts the article on the default EventBus as
                // the current one.
                val article3 = p as NewsDetail
                ((fragment.binding.e as LoginSheetBinding).titleView as TextView).text =
                    article3.category?.getOrNull(0)?.name ?: ""
                EventBus.getDefault().post(NmgMessageEvent.CurrentArticleInDetailPage(article3))
            }
            else -> {
                // Default case: p is (post id, payload). The method returns at once when the
                // NewsDetailView2 has no articleAdapter.
                val pair3 = p as Pair<*, *>
                val articleAdapter = (fragment.binding.f as NewsDetailView2).articleAdapter ?: return Unit;
                val postId = pair3.first as String

                var articlePayload: NewsArticleVModel? = null;
                // Finds the first row whose newsId matches and whose customType is 15. Every item
                // must be a NewsArticleVModel, or the cast throws.
                for (item in articleAdapter.data) {
                    val article = item as NewsArticleVModel;
                    if (article.newsId == postId && article.customType == 15) {
                        articlePayload = article;
                        break
                    }
                }
                // With no match nothing changes. With a match, the payload is stored on the row
                // and g receives that row's index.
                if (articlePayload != null) {
                    articlePayload.payload = pair3.second;
                    articleAdapter.g(articleAdapter.data.indexOf(articlePayload));
                }
            }
        }
        // Every branch yields Unit.
        return Unit
    }

}
