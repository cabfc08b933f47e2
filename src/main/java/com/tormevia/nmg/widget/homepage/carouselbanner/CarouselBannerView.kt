/*
 * Horizontal carousel banner whose items, visibility and scroll position come from its own
 * CarouselBannerViewModel. bind sets up the adapter, paging snap, indicator decoration and scroll
 * listener for the current type. It then observes three LiveData values and posts a refresh event.
 * Because bind reads type, setType has to run before bind for the type's background and indicator
 * to apply. The view registers with EventBus in init and on attach and unregisters on detach; for
 * the Home type, it answers refresh events by reloading its banners. It starts hidden until an
 * observer shows it.
 */
package com.tormevia.nmg.widget.homepage.carouselbanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import carousel.indicator.AnimatedLineIndicatorDecoration
import carousel.indicator.CarouselScrollListener
import carousel.indicator.DotIndicatorDecoration
import carousel.indicator.LineIndicatorDecoration
import com.tormevia.nmg.activity.AppNavigator
import com.tormevia.nmg.fragment.BaseViewModelFragment
import com.tormevia.nmg.model.CarouselData
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.viewmodel.homepage.CarouselBannerViewModel
import app.internal.DelegatingHolder
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.LayoutCarouselBannerBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CarouselBannerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun bind(
        lifecycleOwner: LifecycleOwner?,
        appNavigator: AppNavigator?,
        baseViewModelFragment: BaseViewModelFragment<*>?,
        bannerType: String
    ) {
        // PagerSnapHelper stops each fling on a single page.
        val snapHelper = PagerSnapHelper()
        val adapter = CarouselBannerAdapter(DelegatingHolder(baseViewModelFragment, this, appNavigator))
        // Both Daldatix types keep their own background; all other types get the headline colour.
        if (type !in arrayOf(Type.Daldatix, Type.DALDATIX_DETAIL_HEADER))
            binding.root.setBackgroundResource(R.color.carousel_headline_background)
        // binding.root is the RecyclerView itself, so the adapter, layout manager and decorations
        // are set on it directly.
        binding.root.apply {
            this.adapter = adapter
            this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // attachToRecyclerView throws IllegalStateException if an OnFlingListener is already
            // set, and a new snap helper is made on each bind, so the old listener is cleared
            // first.
            onFlingListener = null
            snapHelper.attachToRecyclerView(this)

            // Removes every existing decoration, so binding again does not draw two indicators.
            while (itemDecorationCount > 0) this.removeItemDecorationAt(0)
            // Daldatix gets an animated line, the detail header gets dots with one colour for both
            // states, and the rest get a plain line.
            if (type == Type.Daldatix) {
                addItemDecoration(
                    AnimatedLineIndicatorDecoration(
                        activeColor = ContextCompat.getColor(context, R.color.colorPrimary),
                        inactiveColor = ContextCompat.getColor(context, R.color.white),
                    ),
                    -1
                )
            } else if (type == Type.DALDATIX_DETAIL_HEADER) {
                addItemDecoration(
                    DotIndicatorDecoration(
                        activeColor = ContextCompat.getColor(context, R.color.colorPrimary),
                        inactiveColor = ContextCompat.getColor(context, R.color.colorPrimary),
                    ),
                    -1
                )
            } else {
                addItemDecoration(
                    LineIndicatorDecoration(
                        activeColor = ContextCompat.getColor(context, R.color.carousel_indicator_color_active),
                        inactiveColor = ContextCompat.getColor(context, R.color.carousel_indicator_color_inactive),
                    ),
                    -1
                )
            }
            addOnScrollListener(
                CarouselScrollListener(
                    snapHelper,
                    this@CarouselBannerView,
                    baseViewModelFragment
                )
            )
        }

        // pageName takes the bannerType string, which is separate from the Type enum used to
        // decide visibility.
        viewModel.pageName = bannerType
        if (lifecycleOwner != null) {
            // Shows the view only when the flag is true and the view model's type equals this
            // view's type; a null flag counts as false.
            viewModel.bannerTypeLive.observe(lifecycleOwner) { enabled ->
                visibility = if (enabled == true && viewModel.bannerType == type) View.VISIBLE else View.GONE
            }
            // The index is used directly as an adapter position, so it matches the list index only
            // within the first pass through the list.
            viewModel.currentIndexLive.observe(lifecycleOwner) { index ->
                binding.root.smoothScrollToPosition(index)
            }
            // A non-empty list shows the view even if the enabled flag is off, and an empty or
            // null list hides it; whichever observer fires last decides visibility.
            viewModel.carouselItemsLive.observe(lifecycleOwner) { items ->
                adapter.submitList(items)
                visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
        // Posted once the observers are in place; this view registered in init, so its own handler
        // can receive the event.
        EventBus.getDefault().post(NmgMessageEvent.RefreshCarouselBanner())
        bound = true
    }

    /**
     * Home banners load through the view model on refresh, so pushed data is ignored for them. For
     * other types, postValue hands the list to the observer from bind on the main thread.
     */
    fun setCarouselData(data: List<CarouselData>) {
        if (type != Type.Home) {
            viewModel.carouselItemsLive.postValue(data)
        }
    }

    /**
     * Keeps this view's type and the view model's type in step and rebinds the rows if the
     * carousel adapter is set. It then adds the animated line for Daldatix or the plain line for
     * any other type. invalidateItemDecorations only marks the existing decorations for a new
     * layout pass and removes none of them.
     */
    fun setType(type: Type) {
        this.type = type
        viewModel.bannerType = type
        val adapter = binding.root.adapter
        if (adapter != null && adapter is CarouselBannerAdapter) {
            this.type = type
            adapter.notifyDataSetChanged()
        }
        binding.root.apply {
            if (itemDecorationCount > 0) {
                invalidateItemDecorations()
            }
            if (type == Type.Daldatix) {
                addItemDecoration(
                    AnimatedLineIndicatorDecoration(
                        activeColor = ContextCompat.getColor(context, R.color.colorPrimary),
                        inactiveColor = ContextCompat.getColor(context, R.color.white),
                    ),
                    -1
                )
            } else {
                addItemDecoration(
                    LineIndicatorDecoration(
                        activeColor = ContextCompat.getColor(context, R.color.carousel_indicator_color_active),
                        inactiveColor = ContextCompat.getColor(context, R.color.carousel_indicator_color_inactive),
                    ),
                    -1
                )
            }
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread; the observer from bind then shows or
     * hides the view.
     */
    fun setEnableCarouselBannerView(enabled: Boolean) {
        viewModel.bannerTypeLive.setValue(enabled)
    }

    /**
     * Delivered on the main thread. It acts only when both the event's type and this view's type
     * are Home, and then enables the banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCarouselBanner(event: NmgMessageEvent.RefreshCarouselBanner) {
        if (event.type == Type.Home && event.type == type) {
            viewModel.bannerTypeLive.setValue(true)
            // and fetch their banners again
            viewModel.getCarouselData()
        }
    }

    enum class Type {
        Home, Daldatix, DALDATIX_DETAIL_HEADER
    }

    var bound = false

    /**
     * Created on first use with a new RepositoryImp, so each view owns its own view model, not
     * tied to any lifecycle owner.
     */
    val viewModel: CarouselBannerViewModel by lazy {
        CarouselBannerViewModel(RepositoryImp())
    }

    @JvmField
    var type = Type.Home

    /**
     * Inflated into this layout and attached to it; property initialisers run in declaration
     * order, so binding exists before init.
     */
    private val binding: LayoutCarouselBannerBinding = LayoutCarouselBannerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        layoutParams = LayoutParams(-1, -2)
        // EventBus throws if an object registers twice, so onAttachedToWindow checks first and
        // only registers again after a detach.
        EventBus.getDefault().register(this)
        // Hidden until an observer from bind shows it.
        visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
