package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.ViewDataBinding
import callback.ClickCallback
import callback.ClickHandler
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.viewmodel.OtpViewModel
import com.tormevia.nmg.widget.CommonTextInputView
import hk.gotrip.mobileapp.R
import input.TextChangeHandler
import kotlinx.coroutines.flow.StateFlow

class ContentBindingImpl private constructor(
    root: View,
    bindings: Array<Any?>,
) : FormBinding(
    null,
    root,
    bindings[2] as ConstraintLayout,
    bindings[1] as CommonTextInputView,
    bindings[0] as LinearLayoutCompat,
    bindings[3] as LogoHeaderBinding,
), ClickHandler {

    /**
     * Seven slots: slot 3 is the included toolbar, 4 to 6 come from sViewsWithIds.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 7, sIncludes, sViewsWithIds))

    override fun onClick(id: Int) {
        viewModel?.onVerifyNowButtonClicked()
    }

    @JvmField
    var presenterHolder: TextChangeHandler? = null

    @JvmField
    var mDirtyFlags = -1L

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(7)

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            val layouts = arrayOf("toolbar_with_back")
            // Binds the toolbar_with_back include into slot 3 of the root at index 0.
            sIncludes.setIncludes(0, layouts, intArrayOf(3), intArrayOf(R.layout.toolbar_with_back))
            sViewsWithIds = SparseIntArray()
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
        formLayout.tag = null
        inputView.tag = null
        buttonBar.tag = null
        // Gives the included binding this binding as its container.
        setContainedBinding(footerBinding)
        setRootTag(root)
        mCallback41 = ClickCallback(this, 1)
        invalidateAll()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel: OtpViewModel? = this.viewModel
        var emailPresenter: TextChangeHandler? = null
        var emailText: String? = null
        val viewModelFlags = 0xeL and dirtyFlags
        if (viewModelFlags != 0L) {
            // The handler is created once and reused; only its target is swapped when the view
            // model changes.
            if ((dirtyFlags and 0xcL) != 0L && viewModel != null) {
                emailPresenter = presenterHolder
                if (emailPresenter == null) {
                    // 18 is passed as a handler tag; a non-null view model is required before
                    // assigning it as target.
                    emailPresenter = TextChangeHandler(18, false)
                    presenterHolder = emailPresenter
                }
                emailPresenter.target = viewModel
            }
            val emailInput = viewModel?.emailInput
            // Registers emailInput as observable slot 1, so its changes set bit 0x2 through r().
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, emailInput)
            emailText = emailInput?.value as String?
        }
        if ((dirtyFlags and 8L) != 0L) {
            formLayout.setOnClickListener(mCallback41)
        }
        // Bit 0x4 marks a view model change, and 0x8 the first pass; both rewire the listener and
        // the footer.
        if ((dirtyFlags and 0xcL) != 0L) {
            inputView.setTextChangeListener(emailPresenter)
            footerBinding.setViewModel(viewModel)
        }
        if (viewModelFlags != 0L) {
            CommonUtils.setInputText(inputView, emailText)
        }
        // The included binding runs its own pending bindings after this one's.
        footerBinding.executePendingBindings()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        // Pending work in the included toolbar also counts as pending for this binding.
        if (footerBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        // The footer is reset too, so both bind fully on the next pass.
        footerBinding.invalidateAll()
        requestRebind()
    }

    // Variables are set through their typed fields; nothing sets them by id.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
           0 -> {
                `object` as LogoHeaderBinding?
                return updateLocaleStatusState(fieldId)
            }1 -> {
            `object` as StateFlow<*>?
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

    override fun setLifecycleOwner(lifecycleOwner: androidx.lifecycle.LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The footer needs the same lifecycle owner to observe its own data.
        footerBinding.setLifecycleOwner(lifecycleOwner)
    }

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
