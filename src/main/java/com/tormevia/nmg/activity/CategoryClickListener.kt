/*
 * Routes clicks from several screens through one listener class. The constructor takes an action
 * code and three untyped values, and onClick casts those values to the types that code's branch
 * expects. Codes 0 to 8 do the following: open links and tag lists, trigger an interstitial before
 * passing the click on, log click events for review and product items, hand a content change to a
 * listener, or reveal more comments. Any other code tears down the full-screen ad activity and
 * rebinds its in-read ad. If a value has the wrong type for its code, the cast fails with a
 * ClassCastException at click time, so callers must pair each code with the argument order its
 * branch casts to.
 */
package com.tormevia.nmg.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.g4_2
import androidx.core.view.b1_2
import androidx.core.view.c2_2
import androidx.core.view.d2_2
import androidx.core.view.e2_2
import androidx.core.view.f2_2
import app.article.DaldatixSectionAdapter
import app.article.NewsArticleProvider
import app.databinding.ArticleContentHeaderBinding
import app.holder.ArticleContentProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.appevents.h_2
import com.facebook.appevents.j_2
import com.tormevia.nmg.fragment.CollectFragment
import com.tormevia.nmg.model.ArticleType
import com.tormevia.nmg.model.Content
import com.tormevia.nmg.model.MixtureData
import com.tormevia.nmg.model.WordPressCategory
import com.tormevia.nmg.model.daldatix.DaldatixHotProductData
import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.utils.InterstitialAdManager
import com.tormevia.nmg.widget.ArticleExclusiveView
import insets.WindowInsetsHelper
import tv.melsadex.sdk.MelsadexFullScreenActivity
import tv.melsadex.sdk.b_2
import tv.melsadex.sdk.core.AdCore
import tv.melsadex.sdk.core.c_2

class CategoryClickListener(private val first: Any?, private val action: Int, private val second: Any?, private val third: Any?) : View.OnClickListener{
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val link = first as com.tormevia.nmg.model.magazine.Link
                val url = link.url
                // A link with a null url does nothing here, so the links panel also stays open.
                url?.let {
                    ActivityNavigator.openExternalUrl((second as MagazineLinkAdapter).A(), it)
                    (third as MagazineDetailActivity).hideLinksPanel()
                }
            }
            1 ->{
                val fragment = first as CollectFragment
                val mixtureData = second as MixtureData
                if (mixtureData.articleType() == ArticleType.FacebookSalesFeed) {
                    // Engagement is tracked only for FacebookSalesFeed items; other article types
                    // go straight to the tag list.
                    fragment.appSettings.trackPostEngagement(mixtureData.type, mixtureData.post_id.toString() , mixtureData.title, mixtureData.tagsTrackerValue())
                }
                // Only the first category is used; first() throws on an empty category list, and
                // context!! throws once the fragment has no context. The header's current time
                // text and the fixed string "category" are passed along with the id.
                ActivityNavigator.openTagList(fragment.context!!, mixtureData.category.first().id, (third as ArticleContentHeaderBinding).timeText.text.toString(), "category")
            }
            // The second interstitial is triggered first, and then the same view is forwarded to
            // the listener in third, so the wrapped click still runs afterwards.
            2 -> {
                // A null bundle still triggers the interstitial, just with a null tag name and
                // list.
                val bundle =  first as Bundle?
                if(bundle != null) {
                    // getString and getParcelableArrayList return null for a missing key, so
                    // either argument may be null even with a bundle.
                    InterstitialAdManager.instance.triggerSecondInterstitial(bundle.getString("tag_name"), bundle.getParcelableArrayList("tag_list"))
                }else{
                    InterstitialAdManager.instance.triggerSecondInterstitial(null, null)
                }
                (third as View.OnClickListener).onClick(view)
            }
            // second must be a String. It is passed with the category's id and name before the tag
            // page opens from the ArticleExclusiveView's context.
            3 -> {
                g4_2.instance.B((first as WordPressCategory).id, (first as WordPressCategory).name, second as String)
                ActivityNavigator.openWordPressTag((third as ArticleExclusiveView).context, (first as WordPressCategory))
            }
            4 -> {
                val data = first as DaldatixKolUserReviewData
                // A review without a slug returns here, so neither the event below nor the final
                // call runs.
                val slug = data.slug ?: return
                val bundle = Bundle().apply {
                    // The reported index is the holder position minus 6, so position 8 gives "2".
                    // The title repeats the slug, which is already known to be non-null.
                    putString("index", ((second as BaseViewHolder).position - 6).toString())
                    putString("title", data.slug ?: "")
                }
                g4_2.instance.p(bundle, "daldatix_review_listing_item_click", "/daldatix")
                j_2.r((third as NewsArticleProvider).context(), slug)
            }
            5 -> {
                val data = first as DaldatixHotProductData
                val slug = data.slug ?: return
                val bundle = Bundle().apply {
                    // This index is one-based: position 0 gives "1".
                    putString("index", ((second as BaseViewHolder).position + 1).toString())
                    putString("title", data.slug ?: "")
                }
                g4_2.instance.p(bundle, "daldatix_hot_product_item_click", "/daldatix")
                h_2.J((third as DaldatixSectionAdapter).A(), slug)
            }
            6 -> {
                // Unlike codes 4 and 5, this event is built and logged before the slug check. A
                // banner item with a null slug is therefore still logged, with an empty title, and
                // only the final call is skipped.
                val bundle = Bundle().apply {
                    // The index is the raw holder position, so position 0 gives "0".
                    putString("index", (first as BaseViewHolder).position.toString())
                    val data = second as DaldatixKolUserReviewData
                    putString("title", data.slug ?: "")
                }
                g4_2.instance.p(bundle, "daldatix_review_banner_item_click", "/daldatix")
                val data = second as DaldatixKolUserReviewData
                val slug = data.slug ?: return
                j_2.r((third as NewsArticleProvider).context(), slug)
            }
            7 -> {
                (first as ArticleContentProvider).listener?.apply {
                    // Nothing happens when the provider has no listener; otherwise second must be
                    // Content and third a String.
                    onContentChanged(second as Content, third as String)
                }
            }
            8 -> {
                val item = first as NewsArticleVModel
                val start = item.displayedComments
                // Remaining is the payload size minus the size of the list in second, and at most
                // 3 more comments are added per click. For example, payload 10 with a 4-item list
                // gives remain 6 and adds 3; payload 5 with a 4-item list gives remain 1 and adds
                // 1.
                val remain = (item.payload as List<*>).size - (second as List<*>).size
                val end = if (remain >= 3) 3 else remain
                item.displayedComments = start + end
                // If the reference or its target is null, the counter still grows but no adapter
                // call is made. indexOf yields -1 when the item is no longer in the adapter's list
                // d.
                val adapter = (third as NewsArticleProvider).adapterRef?.get()
                adapter?.g(adapter.d.indexOf(item))
            }
            else -> {
                val activity = first as MelsadexFullScreenActivity
                val inReadAd = third as b_2
                // The ad is unregistered from its container before the container's views are
                // removed, and both happen before the ad is bound again.
                val mediaContainer: ViewGroup = activity.binding.mediaView
                // Remove the InReadAd from the MediaView
                inReadAd.unregisterContainerView()
                mediaContainer.removeAllViews()
                inReadAd.adCore.h.c(AdCore.f("notifyFullscreenCollapsed()"))

                // Bind the InReadAd again
                (second as c_2).a.bind(inReadAd)

                b1_2.m(activity.window, true)
                val window = activity.window
                val helper = WindowInsetsHelper(activity.binding.rootView as RelativeLayout)
                val sdk = Build.VERSION.SDK_INT
                // The object is chosen by SDK level, and its third argument is 1 from API 30 up
                // and 0 below. For example, API 28 gets e2_2(window, helper, 0) and API 22 gets
                // c2_2(window, helper, 0).
                val controller = when {
                    sdk >= 35 -> f2_2(window, helper, 1)
                    sdk >= 30 -> c2_2(window, helper, 1)
                    sdk >= 26 -> e2_2(window, helper, 0)
                    sdk >= 23 -> d2_2(window, helper, 0)
                    else -> c2_2(window, helper, 0)
                }
                controller.o()
                // Call finish and go back
                activity.finish()
            }

        }
    }
}
