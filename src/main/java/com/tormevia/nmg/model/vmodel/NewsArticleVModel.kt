/*
 * Builds the row models that an article detail list renders, one NewsArticleVModel per row. Each
 * row carries a numeric customType that picks its kind, a payload whose type depends on that code,
 * and article identity fields copied from a NewsDetail. Content blocks get their code from the
 * block's type string, social_media and widget properties; the other companion factories give
 * headers, comments, suggestions, footers, loading rows and daldatix rows fixed codes. The payload
 * setter reads customType and displayedComments, so the order in which a factory assigns these
 * three fields changes the result.
 */
package com.tormevia.nmg.model.vmodel

import callback.ActionFunction
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.tormevia.nmg.model.CarouselData
import com.tormevia.nmg.model.CarouselMediaType
import com.tormevia.nmg.model.CategoryData
import com.tormevia.nmg.model.CommentInfo
import com.tormevia.nmg.model.Content
import com.tormevia.nmg.model.ContentArticleTagData
import com.tormevia.nmg.model.ContentArticleVotingModel
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.model.covertListArticleTagA
import com.tormevia.nmg.model.isListArticleTagA
import com.tormevia.nmg.model.toArticleVotingModel
import com.tormevia.nmg.model.daldatix.DaldatixEventDetail
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData
import com.tormevia.nmg.model.daldatix.DaldatixMemberReviewData
import com.tormevia.nmg.model.daldatix.DaldatixProductDetail
import com.tormevia.nmg.model.daldatix.DaldatixReviewDetail
import com.tormevia.nmg.model.daldatix.DaldatixRewardDetail
import com.tormevia.nmg.model.daldatix.RelateProduct
import com.tormevia.nmg.utils.buildNewsPath
import com.tormevia.nmg.widget.DetailWebview
import com.tormevia.nmg.widget.ToggleFlags
import kotlin.math.min

/**
 * A mutable row model with no constructor arguments; the companion factories create it and fill
 * only the fields their row kind needs, leaving the rest null or empty.
 */
class NewsArticleVModel{
    var tags: List<CategoryData>?=null
    var newsId: String ?=null
    var title: String ?=null
    var isAppFeed: Boolean ?=null
    var type : String ?=null
    /**
     * Filled from buildNewsPath(detail) when a NewsDetail is given, set to an empty string by the
     * daldatix factories, and left null otherwise, for example when generateVModel receives a null
     * detail.
     */
    var pageViewURL : String ?=null   // pageView
    /**
     * The row-kind code; isLinkedImage and the payload setter both branch on it, so it stays null
     * only for rows whose factory never sets it.
     */
    var customType : Int ?=null
    /**
     * What payload holds depends on customType. It can be a Content, a list of Content for albums,
     * a NewsDetail, a list of comments or news, or an daldatix detail.
     */
    var payload :Any ?=null
        set(value) {
            // The value is stored first; the branch below only adjusts displayedComments and never
            // changes what payload holds.
            field = value
            if (value is List<*>) {
                // Caps the visible comments only when the row is already a comment row (15) and no
                // count has been set yet. A 5-item list gives 3 and a 2-item list gives 2; a count
                // that is already non-zero is kept.
                if (customType != null && customType == 15 && displayedComments == 0) {
                    displayedComments = min(value.count(), 3)
                }
            }
        }
    var isQuotation: Boolean = false
    var isFirstItem : Boolean = false
    var isFirstImage: Boolean = false
    var postId:String?=null
    var headerFoldState: ToggleFlags? = null
    var contentArticleTagData :List<ContentArticleTagData> ?=null
    /**
     * Number of comments to show, never above 3 when set by the setter or by
     * generateVModelComment.
     */
    var displayedComments:Int=0
    var adView: AdManagerAdView?=null
    var webView:DetailWebview?=null
    var carouselData:List<CarouselData> = emptyList()
    var votingItem: ContentArticleVotingModel?= null

    /**
     * currentPage is a var, so the page can move in place while totalPage and the four tap
     * callbacks stay fixed for the row's lifetime.
     */
    data class ListPagination(
        val totalPage:Int,
        var currentPage: Int,
        val onTapFirstPage:ActionFunction,
        val onTapLastPage:ActionFunction,
        val onTapNext: ActionFunction,
        val onTapPreview: ActionFunction )

    var pagination:ListPagination?=null

    /**
     * These three lists default to empty rather than null; only the daldatix review, comment and
     * related-item factories fill them.
     */
    var relatedReviewList: List<DaldatixKolUserReviewData> = emptyList()
    var relatedProductList: List<RelateProduct> = emptyList()
    var otherCommentList: List<DaldatixMemberReviewData> = emptyList()

    // an image block whose url carries the html2jpg query
    val isLinkedImage:Boolean
        get(){
            // Only image rows (4) are checked. A payload that is not a Content, or a missing url,
            // falls back to "", which never contains the query, so the result is false.
            if(customType == 4){
                val content = payload as? Content
                val url = content?.properties?.url ?: ""
                return url.contains("?html2jpg=1")
            }
            return false
        }

    companion object{
        fun List<NewsArticleVModel>.toAlbumList(): List<NewsArticleVModel>{
            return this
        }

        /**
         * Copies article identity from detail when it is present, stores the block as payload, and
         * then derives customType from the block. With a null detail, tags, newsId, title, type,
         * isAppFeed and pageViewURL all stay null.
         */
        fun generateVModel(detail: NewsDetail?, payload: Content,needHideQAOptions: Boolean = false, isFirstItem: Boolean = false, isFirstImage: Boolean = false) : NewsArticleVModel {
            val newVModel = NewsArticleVModel()
            if(detail != null){
                newVModel.tags= detail.tags
                newVModel.newsId= detail.id.toString()
                newVModel.title =detail.title
                newVModel.type = detail.type
                newVModel.isAppFeed = detail.isAppFeed
            }
            // payload is set while customType is still null, so the setter's comment cap never
            // runs for content blocks.
            newVModel.payload = payload
            newVModel.isFirstItem = isFirstItem
            newVModel.isFirstImage = isFirstImage
            // Computed for every block, whatever its type.
            newVModel.votingItem = payload.toArticleVotingModel()

            // For example, a "video" block gives 2 for youtube, 3 for facebook and 8 for any other
            // or missing social_media. "embed" also maps to 3, and any unlisted type falls to 8.
            newVModel.customType =  when(payload.type){
                "ad" -> 1
                "video" -> {
                    when {
                        payload.properties?.social_media == "youtube" -> 2
                        payload.properties?.social_media == "facebook" -> 3
                        else -> 8
                    }
                }
                "table" -> 5
                "embed" -> 3
                "image" -> 4
                "html","author" -> {
                    // An "html" or "author" block that holds an article tag list becomes 9 and
                    // keeps the converted tag data; any other such block becomes 7.
                    if (payload.isListArticleTagA()) {
                        newVModel.contentArticleTagData = payload.covertListArticleTagA()
                        9
                    } else 7
                }
                "da-voting-btn" -> 33
                else -> 8
            }
            // Runs after the when and can replace its result: an "html" block with a non-empty
            // widget becomes 3 for "embed-widget" and 5 for any other widget. A tagged block first
            // set to 9 keeps its contentArticleTagData even when it is overridden here.
            if (payload.type == "html") {
                payload.properties?.widget?.let {
                    if (it.isNotEmpty()) {
                        if (payload.properties?.widget == "embed-widget") {
                            newVModel.customType = 3
                        } else {
                            newVModel.customType = 5
                            // postId is only filled on the non-embed widget path, and only when
                            // detail and its post_id are both non-null.
                            detail?.post_id?.let {
                                newVModel.postId = it.toLong().toString()
                            }
                        }
                    }
                }
            }

            if(detail!=null) newVModel.pageViewURL = buildNewsPath(detail)
            return newVModel
        }

        /**
         * Passes false for both isFirstItem and isFirstImage, giving the same result as the full
         * overload with those flags off.
         */
        fun generateVModel(detail: NewsDetail?, payload: Content,needHideQAOptions: Boolean = false) : NewsArticleVModel {
            return generateVModel(detail, payload, needHideQAOptions, false, false)
        }


        /**
         * Requires a non-empty list whose payloads are all Content: list[0] throws on an empty
         * list and the cast throws on any other payload. The album's identity comes from the first
         * entry, and its payload becomes the list of those Content blocks under code 21.
         */
        private fun generateAlbum(
            list: MutableList<NewsArticleVModel>
        ): NewsArticleVModel {

            val model = NewsArticleVModel()

            model.tags = list[0].tags
            model.payload = list.map {
                (it.payload as Content)
            }
            model.customType = 21
            model.newsId = list[0].newsId
            model.title = list[0].title
            model.pageViewURL = list[0].pageViewURL
            return model
        }

        // merges the image blocks into one album entry, keeping the leading and trailing ad blocks
        private fun groupImgToAlbumEntity(
            list: List<NewsArticleVModel>
        ): List<NewsArticleVModel> {

                // Image rows are the ones with code 4; any other row is left out of the album.
                val imgList = list.filter { it.customType == 4 }

                // Three or more images always form an album. Exactly two form one only if at least
                // one is a portrait image, otherwise AlbumVM is null. Zero or one image returns
                // the input list unchanged.
                val AlbumVM = if (imgList.size >= 3) {
                    generateAlbum(imgList.toMutableList())
            } else if(imgList.size == 2) {
                    if (imgList.filter {
                        val co = ((it.payload as? Content))
                        (co?.isPortraitImage() == true)
                        }.isNotEmpty()) {
                        generateAlbum(imgList.toMutableList())
                    } else {
                        null
                    }
            } else {
                return list
            }

            // When grouping happens, the result holds only the leading ads, the album if any, and
            // the trailing ads; every other non-image row in the middle is dropped. Two landscape
            // images therefore leave just the ads.
            val topDiscristList = mutableListOf<NewsArticleVModel>()
            val bottomDiscristList = mutableListOf<NewsArticleVModel>()

            // Collects the unbroken run of ad rows (1) at the start, stopping at the first non-ad.
            list.takeWhile {
                it.customType == 1
            }.onEach {
                    topDiscristList.add(it)
            }

            // Walks backwards to collect the trailing ad run. This reaches here only when at least
            // two image rows exist, so the two runs can never overlap.
            for (index in list.indices.reversed()) {
                if(list[index].customType == 1) {
                    bottomDiscristList.add(list[index])
                } else {
                    break
                }
            }

            val listResult = mutableListOf<NewsArticleVModel>()
            listResult.addAll(topDiscristList)
            if (AlbumVM != null) listResult.add(AlbumVM)
            // The trailing ads were gathered last-to-first, so reversing them restores their
            // original order.
            listResult.addAll(bottomDiscristList.reversed())
            return listResult
        }

        /**
         * displayedComments is set here before payload, and customType after it, so the setter's
         * cap does not apply and this line alone fixes the count: 5 comments give 3.
         */
        fun generateVModelComment(detail: NewsDetail,payload: List<CommentInfo>):NewsArticleVModel{
            val newVModel = NewsArticleVModel()
            newVModel.displayedComments = min(payload.count(),3)
            newVModel.tags= detail.tags
            newVModel.payload = payload
            newVModel.customType =15
            newVModel.newsId= detail.id.toString()
            newVModel.title = detail.title
            newVModel.pageViewURL = buildNewsPath(detail)
            return newVModel
        }

        /**
         * The header row (11) keeps the whole NewsDetail as its payload.
         */
        fun generateVModelHeader(detail: NewsDetail) : NewsArticleVModel {
            val newVModel = NewsArticleVModel()
            newVModel.tags= detail.tags
            newVModel.payload = detail
            newVModel.customType = 11
            newVModel.newsId= detail.id.toString()
            newVModel.title = detail.title
            newVModel.pageViewURL = buildNewsPath(detail)
            return newVModel
        }

        /**
         * Same shape as the header row but under code 13.
         */
        fun generateVModelIndicator(detail: NewsDetail) : NewsArticleVModel {
            val newVModel = NewsArticleVModel()
            newVModel.tags= detail.tags
            newVModel.payload = detail
            newVModel.customType = 13
            newVModel.newsId= detail.id.toString()
            newVModel.title = detail.title
            newVModel.pageViewURL = buildNewsPath(detail)
            return newVModel
        }

        /**
         * Only the code (20) is set; payload, identity fields and pageViewURL all stay null.
         */
        fun generateVModelLoadingIndicator() : NewsArticleVModel {
            val newVModel = NewsArticleVModel()
            newVModel.customType = 20
            return newVModel
        }

        /**
         * Carries the NewsDetail under code 17.
         */
        fun generateVModelMediaceUnAllowed(detail: NewsDetail) : NewsArticleVModel {
            val newVModel = NewsArticleVModel()
            newVModel.tags= detail.tags
            newVModel.payload = detail
            newVModel.customType = 17
            newVModel.newsId= detail.id.toString()
            newVModel.title = detail.title
            newVModel.pageViewURL = buildNewsPath(detail)
            return newVModel
        }

        /**
         * Carries the NewsDetail under code 16.
         */
        fun generateVModelAdMore(detail: NewsDetail) : NewsArticleVModel {
            val newVModel = NewsArticleVModel()
            newVModel.tags= detail.tags
            newVModel.payload = detail
            newVModel.customType = 16
            newVModel.newsId= detail.id.toString()
            newVModel.title = detail.title
            newVModel.pageViewURL = buildNewsPath(detail)
            return newVModel
        }

        /**
         * Carries the NewsDetail under code 17.
         */
        fun generateVModelExclusiveHeader(detail: NewsDetail) : NewsArticleVModel {
            val newVModel = NewsArticleVModel()
            newVModel.tags= detail.tags
            newVModel.payload = detail
            newVModel.customType = 17
            newVModel.newsId= detail.id.toString()
            newVModel.title = detail.title
            newVModel.pageViewURL = buildNewsPath(detail)
            return newVModel
        }

        /**
         * The payload is the list of suggested NewsData, while the identity fields come from the
         * current article.
         */
        fun generateVModelSuggestion(detail: NewsDetail,payload: List<NewsData>):NewsArticleVModel{
            val newVModel = NewsArticleVModel()
            newVModel.tags= detail.tags
            newVModel.payload = payload
            newVModel.customType = 14
            newVModel.newsId= detail.id.toString()
            newVModel.title = detail.title
            newVModel.pageViewURL = buildNewsPath(detail)
            return newVModel
        }
        /**
         * Unlike the other NewsDetail rows, the title comes from detail.message.
         */
        fun generateFBPhoto(detail: NewsDetail):NewsArticleVModel{
            val newVModel = NewsArticleVModel()
            newVModel.tags= detail.tags
            newVModel.payload = detail
            newVModel.customType = 19
            newVModel.newsId= detail.id.toString()
            newVModel.title = detail.message
            newVModel.pageViewURL = buildNewsPath(detail)
            return newVModel
        }
        /**
         * tags are not copied, so this row's tags stay null.
         */
        fun generateArticleFooter(detail: NewsDetail):NewsArticleVModel{
            val newVModel = NewsArticleVModel()
            newVModel.payload = detail
            newVModel.customType = 18
            newVModel.newsId= detail.id.toString()
            newVModel.title = detail.title
            newVModel.pageViewURL = buildNewsPath(detail)
            return newVModel
        }

        /**
         * Only the tag data is filled. customType stays null, so isLinkedImage is false and the
         * payload setter does nothing for this row.
         */
        fun generateListArticleTagA(content:Content):NewsArticleVModel{
            val newVModel = NewsArticleVModel()
            newVModel.contentArticleTagData = content.covertListArticleTagA()
            return newVModel
        }

        /**
         * Each string becomes one image-type CarouselData, and every other constructor argument is
         * fixed. An empty input gives an empty carousel.
         */
        fun generateDaldatixCarouselHeader(data:List<String>):NewsArticleVModel{
            return NewsArticleVModel().apply {
                carouselData = data.map {
                    return@map CarouselData(null, CarouselMediaType.IMAGE.type, it, null, null, null, 0, false, false, "")
                }
                // The daldatix rows are not tied to an article, so their page-view path is empty
                // instead of null.
                customType = 32
                pageViewURL = ""
            }
        }
        /**
         * The header (28) and the footer below (31) can share the same product detail as their
         * payload.
         */
        fun generateDaldatixProductHeader(detail:DaldatixProductDetail):NewsArticleVModel{
            return NewsArticleVModel().apply {
                payload = detail
                customType = 28
                pageViewURL = ""
            }
        }
        fun generateDaldatixProductFooteer(detail:DaldatixProductDetail):NewsArticleVModel{
            return NewsArticleVModel().apply {
                payload = detail
                customType = 31
                pageViewURL = ""
            }
        }

        /**
         * The reviews go into relatedReviewList rather than payload, and the pagination object
         * travels with the row so its callbacks can drive the paging.
         */
        fun generateDaldatixProductReviews(data: List<DaldatixKolUserReviewData>,pagination: NewsArticleVModel.ListPagination): NewsArticleVModel {
            return NewsArticleVModel().apply {
                relatedReviewList = data
                customType = 29
                pageViewURL = ""
                this.pagination = pagination
            }
        }

        /**
         * Same pattern as the product reviews row, but the member reviews fill otherCommentList
         * under code 30.
         */
        fun generateDaldatixProductComments(data: List<DaldatixMemberReviewData>,pagination: NewsArticleVModel.ListPagination): NewsArticleVModel {
            return NewsArticleVModel().apply {
                otherCommentList = data
                customType = 30
                pageViewURL = ""
                this.pagination = pagination
            }
        }


        /**
         * Shares relatedReviewList with the paginated reviews row but carries no pagination, under
         * code 25.
         */
        fun generateDaldatixRelatedReviews(list: List<DaldatixKolUserReviewData>): NewsArticleVModel {
            return NewsArticleVModel().apply {
                customType = 25
                relatedReviewList = list
                pageViewURL = ""
            }
        }

        /**
         * Only relatedProductList is filled; payload stays null.
         */
        fun generateDaldatixRelatedProducts(list: List<RelateProduct>): NewsArticleVModel {
            return NewsArticleVModel().apply {
                customType = 26
                relatedProductList = list
                pageViewURL = ""
            }
        }

        /**
         * The review footer (27) and the review header below (23) both carry a
         * DaldatixReviewDetail as their payload.
         */
        fun generateDaldatixReviewFooter(detail: DaldatixReviewDetail):NewsArticleVModel{
            return NewsArticleVModel().apply {
                payload = detail
                customType = 27
                pageViewURL = ""
            }
        }


        fun generateDaldatixReviewHeader(detail: DaldatixReviewDetail): NewsArticleVModel {
            return NewsArticleVModel().apply {
                payload = detail
                customType = 23
                pageViewURL = ""
            }
        }

        /**
         * Reward header under code 24, with the reward detail as its payload.
         */
        fun generateDaldatixRewardHeader(detail: DaldatixRewardDetail): NewsArticleVModel {
            return NewsArticleVModel().apply {
                payload = detail
                customType = 24
                pageViewURL = ""
            }
        }


        /**
         * Event header under code 22, with the event detail as its payload.
         */
        fun generateDaldatixEventHeader(detail: DaldatixEventDetail): NewsArticleVModel {
            return NewsArticleVModel().apply {
                payload = detail
                customType = 22
                pageViewURL = ""
            }
        }
    }
}
