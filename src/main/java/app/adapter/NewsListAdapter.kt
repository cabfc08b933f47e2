/*
 * Feeds a RecyclerView with news or video items. The items can be preceded by one header row (a
 * carousel banner or a digital cover) and a ranking widget row, and followed by a loading footer.
 * getItemCount adds these extra rows to the data size, and getItemWithType maps each adapter
 * position back to an index in items; getItemViewType and onBindViewHolder both rely on that
 * mapping. Native ad rows render through Compose, and their ad requests queue through onBuildAd
 * and loadNextAd so that one loads at a time. Plain rows are filled by itemBinder, and their
 * clicks go to itemClickListener or, when it is unset, to itemActionListener.
 */
package app.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.BaseAdView
import com.quatavia.mobile.design.widgets.nativead.NativeAdStyleMode
import com.quatavia.mobile.design.widgets.nativead.NativeAdView
import com.tormevia.nmg.fragment.HomeTabFragment2
import com.tormevia.nmg.activity.openTagList
import com.tormevia.nmg.fragment.NewsVideoItemClickAction
import com.tormevia.nmg.model.MixtureData
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.RankingWidgetDTO
import com.tormevia.nmg.model.VideoData
import com.tormevia.nmg.model.isNativeAd
import com.tormevia.nmg.model.toNativeAdData
import com.tormevia.nmg.utils.interfaces.ImpressionEventLayoutMode
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.widget.ItemStyleListNews
import com.tormevia.nmg.widget.ItemStyleListVideo
import com.tormevia.nmg.widget.ItemViewHolder
import com.tormevia.nmg.widget.LoadingFooter
import com.tormevia.nmg.widget.NewsListHost
import com.tormevia.nmg.widget.RankView
import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerView
import com.tormevia.nmg.widget.homepage.digitalcover.DigitalCoverView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.sql.Timestamp

class NewsListAdapter : RecyclerView.Adapter<ItemViewHolder>(), NewsListHost {
    /**
     * When set, plain rows are inflated from this layout, and this takes priority over
     * useVideoStyle and the built-in news row.
     */
    var layoutResId: Int? = null
    /**
     * Receives the row view, its item and the item's index in items, not the adapter position.
     */
    var itemBinder: ((View, Any, Int) -> Any?)? = null
    var itemClickListener: ((View, Any) -> Any?)? = null
    var itemActionListener: NewsVideoItemClickAction? = null
    /**
     * Passed only to built-in news rows, so it does not affect inflated or video rows.
     */
    var compactStyle: Boolean = false

    /**
     * The carousel is bound only when coverFragment, bannerFragment and bannerFragmentSecond are
     * all set. coverFragment is also the digital cover's lifecycle owner.
     */
    var coverFragment: HomeTabFragment2? = null
    var bannerFragment: HomeTabFragment2? = null
    var bannerFragmentSecond: HomeTabFragment2? = null
    var glideManager: HomeTabFragment2? = null

    var hasFooter: Boolean = false
    /**
     * A carousel and a digital cover share the single header row, and when both flags are set the
     * carousel is shown.
     */
    var hasCarousel: Boolean = false

    var hasRankWidget: Boolean = false
    /**
     * With no header, this puts the ranking widget at position 0 instead of position 2. When there
     * is a header, the widget always takes position 1 and this flag is ignored for placement.
     */
    var rankAtTop: Boolean = false
    var rankFullPadding: Boolean = false
    var hasDigitalCover: Boolean = false
    var rankingWidget: RankingWidgetDTO? = null

    /**
     * Null until setItems or appendItems runs. While it is null or empty, getItemCount is 0, so
     * not even the header or footer appears.
     */
    private var items: List<Any>? = null

    var useVideoStyle: Boolean = false

    companion object {
        const val VIEW_ITEM: Int = 0
        const val VIEW_FOOTER: Int = 1
        const val VIEW_CAROUSEL: Int = 2
        const val VIEW_DIGITAL_COVER: Int = 3
        const val VIEW_NATIVE_AD: Int = 4
        const val VIEW_RANE_VIEW: Int = 5
    }

    enum class ListWidgetType { ListWidget, RankWidget, CarouselOrDigitalCover }

    /**
     * FIFO queue of ad views with their requests, whose head is the ad currently loading.
     */
    val pendingAdRequests: ArrayList<Pair<BaseAdView, AdRequest>> = arrayListOf<Pair<BaseAdView, AdRequest>>()

    val lifecycleData = MutableLiveData<Any>()

    fun appendItems(additionalItems: List<Any>) {
        val lastItemVisible = (items?.size ?: 1) - 1
        // Copies the current list into a new one, so a list handed to setItems is never changed by
        // appending.
        val combinedItems = ArrayList(items ?: emptyList())
        combinedItems.addAll(additionalItems)
        items = combinedItems
        notifyItemRangeInserted(lastItemVisible, additionalItems.size)
        notifyDataSetChanged()
    }

    fun getItems(): List<Any> {
        return items ?: emptyList()
    }

    // Maps an adapter position to an index in items (-1 for a header widget) and its widget type.
    fun getItemWithType(position: Int): Pair<Int, ListWidgetType> {
        // Example with a header and a ranking widget: position 0 maps to (-1,
        // CarouselOrDigitalCover), position 1 maps to (-1, RankWidget), position 2 maps to item 0,
        // and position 5 maps to item 3. An index of -1 marks a widget row that has no item.
        var type: ListWidgetType = ListWidgetType.ListWidget
        var pos = 0
        if (position == 0) {
            if ((hasCarousel == false) && (hasDigitalCover == false)) {
                if ((hasCarousel == false) && (hasDigitalCover == false) && hasRankWidget && rankAtTop) {
                    pos = -1
                    type = ListWidgetType.RankWidget
                } else {
                    pos = position
                    type = ListWidgetType.ListWidget
                }
            } else {
                pos = -1
                type = ListWidgetType.CarouselOrDigitalCover
            }
        } else if (position == 1) {
            if ((hasCarousel || hasDigitalCover)) {
                if (hasRankWidget) {
                    pos = -1
                    type = ListWidgetType.RankWidget
                } else {
                    pos = 0
                    type = ListWidgetType.ListWidget
                }
            } else {
                pos = if (hasRankWidget && rankAtTop) 0 else position
                type = ListWidgetType.ListWidget
            }
        } else if (position == 2) {
            if (hasCarousel || hasDigitalCover) {
                if (hasRankWidget) {
                    pos = 0
                    type = ListWidgetType.ListWidget
                } else {
                    pos = 1
                    type = ListWidgetType.ListWidget
                }
            } else {
                if (hasRankWidget && !rankAtTop) {
                    pos = -1
                    type = ListWidgetType.RankWidget
                } else {
                    pos = if (hasRankWidget) 1 else position
                    type = ListWidgetType.ListWidget
                }
            }
        } else {
            // From position 3 on, every widget row lies above, so one is subtracted per widget
            // present. The footer position therefore maps to index items.size, which
            // getItemViewType treats as the footer.
            var diff = 0
            if (hasCarousel || hasDigitalCover) {
                diff += 1
            }
            if (hasRankWidget) {
                diff += 1
            }
            pos = position - diff
            type = ListWidgetType.ListWidget
        }

        return pos to type
    }

    fun setItems(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val items = items ?: return 0

        if (items.isEmpty()) {
            return 0
        }

        var additionalCount = 0
        if (hasCarousel || hasDigitalCover) {
            additionalCount += 1
        }

        if (hasRankWidget) {
            additionalCount += 1
        }

        // Example: 10 items with a carousel, a ranking widget and a footer give 10 + 2 + 1 = 13
        // rows.
        return if (hasFooter) (items.size + 1 + additionalCount) else items.size + additionalCount
    }

    override fun getItemViewType(position: Int): Int {
        val (pos, type) = getItemWithType(position)
        if (pos == -1) {
            if (type == ListWidgetType.RankWidget) {
                return VIEW_RANE_VIEW
            } else if (type == ListWidgetType.CarouselOrDigitalCover) {
                if (hasCarousel) {
                    return VIEW_CAROUSEL
                } else if (hasDigitalCover) {
                    return VIEW_DIGITAL_COVER
                } else {
                    return VIEW_ITEM
                }
            } else {
                return VIEW_ITEM
            }
        }

        if (hasFooter && pos == itemCount - 1) {
            return VIEW_FOOTER
        }

        // The footer row maps to index items.size in getItemWithType, so any index past the data
        // is a footer.
        if (pos >= items!!.size) {
            return VIEW_FOOTER
        }

        (items!![pos] as? NewsData)?.let { item ->
            if (item.isNativeAd()) {
                // Only NewsData entries can become native ad rows, and any other item is a plain
                // row.
                return VIEW_NATIVE_AD
            }
        }

        return VIEW_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val holder: ItemViewHolder = when (viewType) {
            // A plain row is an inflated layoutResId view if set, otherwise a video row when
            // useVideoStyle is set, otherwise the built-in news row, which is given this adapter.
            VIEW_ITEM -> {
                if (layoutResId != null) {
                    ItemViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId!!, parent, false))
                } else if (useVideoStyle) {
                    ItemViewHolder(ItemStyleListVideo(parent.context, null))
                } else {
                    ItemViewHolder(ItemStyleListNews(parent.context, null, compactStyle, this))
                }
            }

            VIEW_CAROUSEL -> {
                val view = CarouselBannerView(parent.context, null)
                // If any of the three fragments is missing, the banner is left unbound. Once
                // bound, each change of the carousel items, observed with the hosting activity as
                // lifecycle owner, redraws the whole list.
                coverFragment?.let { cover ->
                    bannerFragment?.let { left ->
                        bannerFragmentSecond?.let { right ->
                            view.bind(cover, left, right, "home")
                            (parent.context as? AppCompatActivity)?.let { activity ->
                                view.viewModel.carouselItemsLive.observe(activity) {
                                    notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
                ItemViewHolder(view)
            }

            VIEW_FOOTER -> {
                ItemViewHolder(LoadingFooter(parent.context, null))
            }

            VIEW_NATIVE_AD -> {
                val view = ComposeView(parent.context)
                // Returns early, and the ComposeView only gets its content in onBindViewHolder.
                return NativeAdViewHolder(this, view)
            }

            VIEW_DIGITAL_COVER -> {
                val view = DigitalCoverView(parent.context, null).apply {
                    // The digital cover is bound here once, so onBindViewHolder leaves it
                    // untouched.
                    bindData(
                        parent = parent,
                        layoutMode = ImpressionEventLayoutMode.list.rawValue,
                        lifecycleOwner = coverFragment,
                        enableStateChange = { }
                    )
                }
                return ItemViewHolder(view)
            }

            VIEW_RANE_VIEW -> {
                // Left empty here and filled with the ranking HTML in onBindViewHolder.
                val view = RankView(parent.context, null, 0)
                return ItemViewHolder(view)
            }

            else -> {
                // Any other view type falls back to a plain row, without the video style.
                if (layoutResId != null) {
                    ItemViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId!!, parent, false))
                } else {
                    ItemViewHolder(ItemStyleListNews(parent.context, null, compactStyle, this))
                }
            }
        }

        return holder
    }

    fun loadNextAd(view: BaseAdView) {
        val timestamp = Timestamp(System.currentTimeMillis())
        FirebaseCrashlytics.getInstance().log("$timestamp loadNextAd")
        // Requests are served FIFO. Each ad that ends (loaded or not) asks for the next: its own
        // request leaves the head, and with none pending there is nothing to load.
        if (pendingAdRequests.isNotEmpty()) {
            pendingAdRequests.removeAt(0)
        }
        val (nativeAdView, adRequest) = pendingAdRequests.firstOrNull() ?: return
        nativeAdView.loadAd(adRequest)
    }

    /**
     * A row's ad request, ready once its Prebid step ran: it is queued, and loaded at once when no
     * other is waiting; the rest follow through loadNextAd as earlier ads finish.
     */
    fun onBuildAd(view: BaseAdView, adRequest: AdRequest) {
        pendingAdRequests.add(view to adRequest)
        // A size of 1 means the queue was empty and nothing is loading, so this request starts
        // now. Otherwise loadNextAd starts it later.
        if (pendingAdRequests.size == 1) {
            view.loadAd(adRequest)
        }
    }

    private var context: Context? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Kept for moveToCategory, so category taps do nothing until the adapter is attached.
        context = recyclerView.context
    }

    // A row's category label opens the list of that item's first category.
    override fun moveToCategory(item: Any) {
        val category = when (item) {
            is NewsData -> item.category
            is MixtureData -> item.category
            else -> null
        }?.firstOrNull() ?: return
        context?.let { openTagList(it, category.id, category.name, "category") }
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        // pos is an index in items. The footer and widget rows return below before pos is used.
        val (pos, _) = getItemWithType(position)
        if (viewHolder.itemView is LoadingFooter) {
            return
        }

        if (viewHolder.itemView is CarouselBannerView) {
            return
        }

        if (viewHolder.itemView is DigitalCoverView) {
            return
        }

        if (viewHolder is NativeAdViewHolder) {
            // An ad row's pos always falls inside items, because getItemViewType returns
            // VIEW_NATIVE_AD only for a NewsData at that index.
            val item = items!![pos] as NewsData
            val prevItems = items!!.subList(0, pos)

            // Ads placed before this item do not count towards its tracked position.
            val adCount = prevItems.count { previous ->
                when (previous) {
                    is NewsData -> previous.type == "ad"
                    is VideoData -> previous.item_type == "ad"
                    else -> false
                }
            }

            // Example: an ad at index 5 with two ads before it gets 5 - 2 + 1 = 4. This is a
            // 1-based position that counts only non-ad items before it.
            val postionValue = pos - adCount + 1
            Log.i("TrackingManager", "TrackingManagerNativeAdVH=$postionValue adCount=$adCount")
            val element = item.toNativeAdData()
            // An item with no native ad data leaves the ComposeView without content.
            if (element != null) {
                viewHolder.composeView.setContent {
                    NativeAdView(
                        Modifier.padding(horizontal = 10.dp),
                        element,
                        NativeAdStyleMode.LIST,
                        NewsAdClickAction(viewHolder.adapter, element, item, "LIST", postionValue),
                        // The list reports no impression of its own here.
                        { }
                    )
                }
            }

            return
        }

        if (viewHolder.itemView is RankView) {
            val rankWidget = rankingWidget
            if (rankWidget != null) {
                // Loads the HTML again on every bind, passing rankAtTop and rankFullPadding
                // through. Without a rankingWidget the view keeps whatever it showed before.
                val rankView = viewHolder.itemView as RankView
                rankView.loadHtml(
                    rankWidget.html,
                    rankAtTop,
                    rankFullPadding,
                )
            }
            return
        }

        // The item at pos must exist, or the non-null assertion throws.
        itemBinder?.invoke(viewHolder.itemView, items?.get(pos)!!, pos)
        if (itemClickListener != null) {
            // The lambda looks up items when the click happens, so it uses whatever list is
            // current at pos rather than the list present at bind time.
            viewHolder.itemView.setClickListenerWithExtras({ v ->
                // v and the item at pos must be non-null, or this throws; nothing happens when
                // itemClickListener is null.
                itemClickListener?.invoke(v!!, items?.get(pos)!!)
            }, null)
        }
        else if (itemActionListener != null) {
            // BubbleClickListener gets both the index in items and the adapter position.
            viewHolder.itemView.setClickListenerWithExtras(BubbleClickListener(this, pos, position), null)
        }
    }

    override fun onViewRecycled(viewHolder: ItemViewHolder) {
        if (viewHolder is NativeAdViewHolder) {
            // Clears a recycled ad row's Compose content, and the next bind sets it again.
            viewHolder.composeView.disposeComposition()
        }
    }
}
