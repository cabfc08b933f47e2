/*
 * Binds a form layout to an OtpViewModel. The view model's emailInput flow fills the input field,
 * a TextChangeHandler aimed at the view model becomes the field's text-change listener, and the
 * verify button calls onVerifyNowButtonClicked. Changes are kept as bits in mDirtyFlags: o() marks
 * a full bind, r() adds bits when observed data changes, and d() consumes the bits and pushes only
 * the affected values. The included footerBinding gets the same view model, lifecycle owner,
 * invalidation and execution, and its pending state counts as this binding's.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.h_2
import androidx.databinding.v_2
import callback.ClickCallback
import callback.ClickHandler
import com.facebook.applinks.a_2
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.viewmodel.OtpViewModel
import com.tormevia.nmg.widget.CommonTextInputView
import hk.gotrip.mobileapp.R
import input.TextChangeHandler
import kotlinx.coroutines.flow.q2_2

class ContentBindingImpl private constructor(
    root: View,
    bindings: Array<Any?>,
) : FormBinding(
    null,
    root,
    bindings[2] as ConstraintLayout,
    bindings[1] as CommonTextInputView,
    bindings[0] as LinearLayoutCompat,
    bindings[3] as ToolbarWithBackBinding,
), ClickHandler {

    /**
     * Maps the view tree into 7 slots: slots 0–3 are the views and include passed to the
     * superclass, and slots 4–6 are the text views found through sViewsWithIds.
     */
    constructor(view: View) : this(view, v_2.q(view, 7, sIncludes, sViewsWithIds))

    /**
     * Every callback id arrives here, and mCallback41 (id 1) is the only callback created. With no
     * view model set, a click does nothing.
     */
    override fun handleCallback(id: Int) {
        viewModel?.onVerifyNowButtonClicked()
    }

    /**
     * Created in d() on the first pass that has a view model, then reused; later passes only
     * change its target.
     */
    @JvmField
    var presenterHolder: TextChangeHandler? = null

    /**
     * Dirty bits: 0x1 is the included binding, 0x2 is emailInput, and 0x8 is a full rebind; the
     * 0xc masks also test 0x4. The -1 start lasts only until o() in init replaces it with 0x8.
     */
    @JvmField
    var mDirtyFlags = -1L

    companion object {
        @JvmField
        val sIncludes = a_2(7)

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            val layouts = arrayOf("toolbar_with_back")
            // Slot 0, the root, includes the toolbar_with_back layout, whose binding goes into
            // slot 3.
            sIncludes.U(0, intArrayOf(3), intArrayOf(R.layout.toolbar_with_back), layouts)
            sViewsWithIds = SparseIntArray()
            // These ids map to binding slots 4–6 of the array given to the constructor.
            sViewsWithIds.put(R.id.tvInputStatus, 4)
            sViewsWithIds.put(R.id.tvInputStatusError, 5)
            sViewsWithIds.put(R.id.tvReturn, 6)
        }
    }

    @JvmField
    val mCallback41: ClickCallback

    init {
        // Views without own fields; only their types are checked.
        bindings[4] as AppCompatTextView
        bindings[5] as AppCompatTextView
        bindings[6] as AppCompatTextView
        btnVerifyNow.tag = null
        inputField.tag = null
        rootLayout.tag = null
        val included: v_2? = footerBinding
        if (included != null) {
            included.i = this
        }
        y(root)
        // Attached to btnVerifyNow in d() only on the full-rebind pass.
        mCallback41 = ClickCallback(this, 1)
        // Runs last, so every field above exists before the first rebind is requested.
        o()
    }

    override fun d() {
        val dirtyFlags: Long
        // Bits are read and cleared under the lock, so a bit set by another thread during this
        // pass survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel: OtpViewModel? = this.viewModel
        var emailPresenter: TextChangeHandler? = null
        var emailText: String? = null
        // 0xe covers emailInput (0x2), 0x4 and the full-rebind bit 0x8. For example, with only 0x2
        // set, the text is read again but the listener is left as it is.
        val viewModelFlags = 0xeL and dirtyFlags
        if (viewModelFlags != 0L) {
            // The handler is prepared only on 0xc passes. On a 0x2-only pass emailPresenter stays
            // null, and the listener update below also needs 0xc, so that null is never set.
            if ((dirtyFlags and 0xcL) != 0L && viewModel != null) {
                emailPresenter = presenterHolder
                if (emailPresenter == null) {
                    emailPresenter = TextChangeHandler(18, false)
                    presenterHolder = emailPresenter
                }
                emailPresenter.target = viewModel
            }
            val emailInput = viewModel?.emailInput
            // The id 1 passed here is the local field id that r() handles for the flow by setting
            // bit 0x2.
            h_2.a(this, 1, emailInput)
            // A null view model or a null flow value leaves emailText null.
            emailText = emailInput?.value as String?
        }
        if ((dirtyFlags and 8L) != 0L) {
            btnVerifyNow.setOnClickListener(mCallback41)
        }
        if ((dirtyFlags and 0xcL) != 0L) {
            inputField.setTextChangeListener(emailPresenter)
            // A cleared view model is passed on as null.
            footerBinding.setViewModel(viewModel)
        }
        if (viewModelFlags != 0L) {
            CommonUtils.setInputText(inputField, emailText)
        }
        // Called on every pass, whatever bits were set.
        footerBinding.e()
    }

    /**
     * Reports pending work if this binding has dirty bits or if the included binding reports
     * pending work.
     */
    override fun i(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (footerBinding.i()) {
            return true
        }
        return false
    }

    override fun o() {
        synchronized(this) {
            // Replaces the bits instead of OR-ing them in; 0x8 alone matches every mask tested in
            // d().
            mDirtyFlags = 0x8L
        }
        footerBinding.o()
        t()
    }

    /**
     * Local id 0 is the included binding and local id 1 is the emailInput flow. Only fieldId 0
     * marks anything dirty, and any other local id returns false.
     */
    override fun r(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
           0 -> {
                `object` as ToolbarWithBackBinding?
                return updateLocaleStatusState(fieldId)
            }1 -> {
            `object` as q2_2<*>?
            var changed = false
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                    changed = true
                }
            }
            return changed
        }
    }
        return false
    }

    /**
     * Hands the same lifecycle owner to the included binding.
     */
    override fun x(lifecycleOwner: androidx.lifecycle.g0_2?) {
        super.x(lifecycleOwner)
        footerBinding.x(lifecycleOwner)
    }

    /**
     * Handles local id 0: fieldId 0 sets bit 0x1, which no mask in d() tests, so it only marks the
     * binding as pending.
     */
    fun updateLocaleStatusState(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            else -> return false
        }
    }
}
