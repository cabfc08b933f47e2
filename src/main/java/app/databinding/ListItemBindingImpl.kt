/*
 * Binds one map-search tag item. The setters store optional values and set one dirty bit each, and
 * executeBindings then applies only the changed values to a background image, a badge, an icon and
 * a label. A click on the background toggles the bound MapTag in the presenter's markers list and
 * publishes it as the tag selection. This layout observes nothing, so values change only through
 * the setters or invalidateAll.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import callback.ClickCallback
import callback.ClickHandler
import androidx.databinding.adapters.TextViewBindingAdapter
import com.tormevia.nmg.journey.map.core.MapTag
import com.tormevia.nmg.utils.toArrayList
import com.tormevia.nmg.viewmodel.mapsearch.MapSearchViewModel
import com.tormevia.nmg.viewmodel.mapsearch.ViewModelMarker

class ListItemBindingImpl private constructor(view: View, bindings: Array<Any?>) : ViewDataBinding(null, view, 0),
    ClickHandler {

    /**
     * Five slots: the root ConstraintLayout plus the four views taken in init.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 5, null, null))

    companion object {
        const val LAYOUT_LISTITEM = 0
    }

    /**
     * Used as the color for iconView's color filter and for labelView's text color.
     */
    @JvmField
    var mVisibilityFlag: Int? = null

    /**
     * Used as badgeView's visibility value; for example, 8 (View.GONE) hides the badge.
     */
    @JvmField
    var mTintColor: Int? = null

    /**
     * Must be a MapSearchViewModel whenever it is non-null, because onClick casts it to that type.
     */
    @JvmField
    var presenter: ViewModelMarker? = null

    /**
     * Read only in onClick; no view displays it.
     */
    @JvmField
    var mItem: MapTag? = null

    @JvmField
    var mLabel: String? = null

    /**
     * Set as backgroundView's background resource.
     */
    @JvmField
    var mIconResId: Int? = null

    /**
     * Set as iconView's image resource.
     */
    @JvmField
    var mIconTint: Int? = null

    /**
     * Dirty bits: 0x1 item, 0x2 tint color, 0x4 icon resource id, 0x8 visibility flag, 0x10 label,
     * 0x20 icon tint, and 0x80 full rebind. The -1 start lasts only until invalidateAll() in init
     * sets 0x80.
     */
    @JvmField
    var mDirtyFlags = -1L

    @JvmField
    val backgroundView: ImageView

    @JvmField
    val badgeView: ImageView

    @JvmField
    val iconView: ImageView

    @JvmField
    val labelView: TextView

    /**
     * Callback id 1, attached to backgroundView only on full rebinds.
     */
    @JvmField
    val clickCallback: ClickCallback

    init {
        (bindings[0] as ConstraintLayout).tag = null
        backgroundView = bindings[1] as ImageView
        backgroundView.tag = null
        badgeView = bindings[2] as ImageView
        badgeView.tag = null
        iconView = bindings[3] as ImageView
        iconView.tag = null
        labelView = bindings[4] as TextView
        labelView.tag = null
        setRootTag(view)
        clickCallback = ClickCallback(this, 1)
        // Sets 0x80, so the first executeBindings applies every value and attaches the click
        // listener.
        invalidateAll()
    }

    // Toggles the item in the marker list, then reports it.
    override fun onClick(id: Int) {
        val item = mItem
        val presenter = presenter
        if (presenter != null) {
            // A presenter of any other type throws ClassCastException here.
            val viewModel = presenter as MapSearchViewModel
            val markers = viewModel.markers
            // A null list skips the toggle, but the item is still published as the selection.
            val list = markers.value as List<MapTag?>?
            if (list != null) {
                val tagList = list.toArrayList()
                val index = tagList.indexOf(item)
                // Removal needs at least two tags, so the last tag always stays. For example,
                // [A,B] with A clicked gives [B], [A] stays [A], and [B] gives [B,A].
                if (index > -1 && tagList.size > 1) {
                    tagList.removeAt(index)
                } else if (!tagList.contains(item)) {
                    tagList.add(item)
                }
                // Assigned back as a whole list, so observers of markers receive a new value.
                markers.value = tagList as List<MapTag>
            }
            // Set on every click, whether or not the list changed.
            viewModel.tagSelection.value = item
        }
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        // Only the bits are read under the lock. A setter that runs during this pass sets its bit
        // again, and that bit is applied on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val tintColor = mTintColor
        val iconResId = mIconResId
        val visibilityFlag = mVisibilityFlag
        val label = mLabel
        val iconTint = mIconTint
        var iconResVal = 0
        // Each mask pairs one setter bit with 0x80, so the initial pass from invalidateAll() applies every
        // value; e.g. 0x82 means tint changed or first bind.
        val tintColorFlags = 0x82L and dirtyFlags
        // safeUnbox turns a null Integer into 0, so a null field becomes visibility 0 or resource
        // 0.
        val isVisible = if (tintColorFlags != 0L) ViewDataBinding.safeUnbox(tintColor) else 0
        val iconResIdFlags = 0x84L and dirtyFlags
        val backgroundRes = if (iconResIdFlags != 0L) ViewDataBinding.safeUnbox(iconResId) else 0
        val visibilityFlags = 0x88L and dirtyFlags
        val tintVal: Int
        if (visibilityFlags != 0L) {
            tintVal = ViewDataBinding.safeUnbox(visibilityFlag)
        } else {
            tintVal = 0
        }
        val labelFlags = 0x90L and dirtyFlags
        val iconTintFlags = 0xa0L and dirtyFlags
        if (iconTintFlags != 0L) {
            iconResVal = ViewDataBinding.safeUnbox(iconTint)
        }
        if (iconResIdFlags != 0L) {
            backgroundView.setBackgroundResource(backgroundRes)
        }
        // The listener is attached only on full rebinds, not on ordinary setter changes.
        if ((dirtyFlags and 0x80L) != 0L) {
            backgroundView.setOnClickListener(clickCallback)
        }
        if (tintColorFlags != 0L) {
            badgeView.visibility = isVisible
        }
        if (iconTintFlags != 0L) {
            iconView.setImageResource(iconResVal)
        }
        if (visibilityFlags != 0L) {
            iconView.setColorFilter(tintVal)
            labelView.setTextColor(tintVal)
        }
        if (labelFlags != 0L) {
            TextViewBindingAdapter.setText(labelView, label)
        }
    }

    /**
     * Only this binding's own bits count, because it has no included bindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces all bits; 0x80 alone matches every mask in executeBindings.
            mDirtyFlags = 0x80L
        }
        requestRebind()
    }

    /**
     * This layout observes nothing, so no observable change triggers a rebind.
     */
    // Variables are set through their typed fields; nothing sets them by id.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Each setter stores its value, ORs in its bit under the lock, notifies its property id (2
     * here) and requests a rebind. The bit is set before the rebind is requested, so the next pass
     * sees it.
     */
    fun setIconResId(iconResId: Int?) {
        mIconResId = iconResId
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    fun setTintColor(tintColor: Int?) {
        mTintColor = tintColor
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    fun setVisibilityFlag(visibilityFlag: Int?) {
        mVisibilityFlag = visibilityFlag
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(4)
        requestRebind()
    }

    fun setIconTint(iconTint: Int?) {
        mIconTint = iconTint
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(7)
        requestRebind()
    }

    /**
     * No mask in executeBindings tests bit 0x1, so this setter only changes what onClick reads.
     */
    fun setItem(item: MapTag?) {
        mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(9)
        requestRebind()
    }

    fun setLabel(label: String?) {
        mLabel = label
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(10)
        requestRebind()
    }
}
