/*
 * Binds a login form layout. It attaches click and check callbacks to the submit layout,
 * checkboxes, icons and action texts once. On later passes it pushes the checkbox states, submit
 * enablement, error display, hint, input text and top-action visibility into the views. Observed
 * data arrives under local field ids 0–7, and r() turns each id into its own dirty bit. d() reads
 * and clears mDirtyFlags, then updates only the views whose masks include a set bit. Every data
 * read in d() passes null to h_2.a and v_2.v.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.CompoundButton
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.h_2
import androidx.databinding.v_2
import callback.CheckCallback
import callback.ClickCallback
import callback.ClickHandler
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.widget.CommonTextInputView
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.flow.q2_2

class LoginFormBindingImpl private constructor(
    root: View,
    bindings: Array<Any?>,
) : LoginFormBinding(
    null,
    root,
    bindings[7] as ConstraintLayout,
    bindings[8] as AppCompatCheckBox,
    bindings[10] as AppCompatCheckBox,
    bindings[5] as CommonTextInputView,
    bindings[3] as AppCompatImageView,
    bindings[4] as AppCompatImageView,
    bindings[0] as ScrollView,
    bindings[6] as AppCompatTextView,
    bindings[11] as AppCompatTextView,
    bindings[1] as AppCompatTextView,
), ClickHandler {

    /**
     * 19 slots and no includes: slots 0–11 are the views used by the superclass and by init, and
     * slots 12–18 come from sViewsWithIds.
     */
    constructor(view: View) : this(view, v_2.q(view, 19, null, sViewsWithIds))

    // This binding handles no callbacks itself.
    override fun handleCallback(id: Int) {
    }

    /**
     * Sets bit 0x100, which no mask in d() tests, so it notifies property id 12 and marks the
     * binding pending but changes no view.
     */
    override fun setBinding(binding: androidx.activity.result.d_2?) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(12)
        t()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {

            // These ids map to binding slots 12–18.
            sViewsWithIds.put(R.id.ivLogo, 12)
            sViewsWithIds.put(R.id.labelsLoginOrRegister, 13)
            sViewsWithIds.put(R.id.layoutSocialLogin, 14)
            sViewsWithIds.put(R.id.txtOr, 15)
            sViewsWithIds.put(R.id.tvText, 16)
            sViewsWithIds.put(R.id.layoutAcceptTermsAndCondition, 17)
            sViewsWithIds.put(R.id.layoutAgreeReceivingPromotion, 18)
        }
    }

    /**
     * Bits 0x1 to 0x80 belong to local field ids 0 to 7 in order, 0x100 comes from setBinding, and
     * 0x800 is a full rebind. Every 0xcXX mask also matches 0x400 or 0x800.
     */
    @JvmField
    var mDirtyFlags = -1L

    @JvmField
    val ivActionFirst: AppCompatImageView

    @JvmField
    val tvTermsAndConditions: AppCompatTextView

    @JvmField
    val mCallback18: ClickCallback

    @JvmField
    val mCallback14: ClickCallback

    @JvmField
    val mCallback13: ClickCallback

    @JvmField
    val mCallback15: CheckCallback

    @JvmField
    val mCallback16: CheckCallback

    @JvmField
    val mCallback17: ClickCallback

    @JvmField
    val mCallback11: ClickCallback

    @JvmField
    val mCallback12: ClickCallback

    init {
        // Views without own fields; only their types are checked.
        bindings[12] as AppCompatImageView
        bindings[13] as AppCompatTextView
        bindings[17] as LinearLayoutCompat
        bindings[18] as LinearLayoutCompat
        bindings[14] as LinearLayoutCompat
        bindings[16] as AppCompatTextView
        bindings[15] as LinearLayoutCompat
        layoutSubmit.tag = null
        cbTerms.tag = null
        cbPromotion.tag = null
        inputField.tag = null
        ivActionSecond.tag = null
        ivActionThird.tag = null
        scrollView.tag = null
        ivActionFirst = bindings[2] as AppCompatImageView
        ivActionFirst.tag = null
        tvTermsAndConditions = bindings[9] as AppCompatTextView
        tvTermsAndConditions.tag = null
        tvError.tag = null
        tvSecondaryAction.tag = null
        tvTopAction.tag = null
        y(root)
        // Callback ids, as attached in d(): 1 top action, 2 first icon, 3 second icon, 4 third
        // icon, 5 submit layout, 6 terms box, 7 promotion box, 8 secondary action.
        mCallback18 = ClickCallback(this, 1)
        mCallback14 = ClickCallback(this, 5)
        mCallback11 = ClickCallback(this, 2)
        mCallback12 = ClickCallback(this, 3)
        mCallback16 = CheckCallback(this, 7)
        mCallback15 = CheckCallback(this, 6)
        mCallback17 = ClickCallback(this, 8)
        mCallback13 = ClickCallback(this, 4)
        // Runs last, after every callback field exists.
        o()
    }

    override fun d() {
        var dirtyFlags: Long
        // Bits are read and cleared under the lock, so changes made during this pass are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var termCheck = false
        var promoCheck = false
        var submitEnabled = false
        var errorState = false
        var errorVisibility = 0
        var loadingVisibility = 0
        // 0xcff is the union of every data mask, so a pass with only setBinding's 0x100 skips all
        // reads.
        if ((dirtyFlags and 0xcffL) != 0L) {
            if ((dirtyFlags and 0xc04L) != 0L) {
                h_2.a(this, 2, null)
                termCheck = v_2.v(null)
            }
            // 0xcfb is 0xcff without the terms bit 0x4, which is handled just above.
            if ((dirtyFlags and 0xcfbL) != 0L) {
                if ((dirtyFlags and 0xc01L) != 0L) {
                    h_2.a(this, 0, null)
                }
                if ((dirtyFlags and 0xc02L) != 0L) {
                    h_2.a(this, 1, null)
                }
                val loadingFlags = dirtyFlags and 0xc08L
                if (loadingFlags != 0L) {
                    h_2.a(this, 3, null)
                    val loading = v_2.v(null)
                    if (loadingFlags != 0L) {
                        dirtyFlags = dirtyFlags or (if (loading) 32768L else 16384L)
                    }
                    // Not loading gives 8 (View.GONE) and loading gives 0 (View.VISIBLE); the
                    // value later goes to tvTopAction.
                    loadingVisibility = if (!loading) 8 else 0
                }
                if ((dirtyFlags and 0xc10L) != 0L) {
                    h_2.a(this, 4, null)
                    promoCheck = v_2.v(null)
                }
                if ((dirtyFlags and 0xc20L) != 0L) {
                    h_2.a(this, 5, null)
                    submitEnabled = v_2.v(null)
                }
                if ((dirtyFlags and 0xc40L) != 0L) {
                    h_2.a(this, 6, null)
                }
                val errorFlags = dirtyFlags and 0xc80L
                if (errorFlags != 0L) {
                    h_2.a(this, 7, null)
                    errorState = v_2.v(null)
                    // The reverse of the loading case: an error shows tvError (0), and no error
                    // hides it (8).
                    errorVisibility = if (errorState) 0 else 8
                    dirtyFlags = if (errorFlags != 0L) dirtyFlags or (if (errorState) 8192L else 4096L) else dirtyFlags
                }
            }
        }
        // Listeners are attached only on the full-rebind pass that o() sets.
        if ((dirtyFlags and 0x800L) != 0L) {
            layoutSubmit.setOnClickListener(mCallback14)
            cbTerms.setOnCheckedChangeListener(mCallback15)
            cbPromotion.setOnCheckedChangeListener(mCallback16)
            ivActionSecond.setOnClickListener(mCallback12)
            ivActionThird.setOnClickListener(mCallback13)
            ivActionFirst.setOnClickListener(mCallback11)
            tvSecondaryAction.setOnClickListener(mCallback17)
            tvTopAction.setOnClickListener(mCallback18)
        }
        if ((dirtyFlags and 0xc20L) != 0L) {
            layoutSubmit.isEnabled = submitEnabled
        }
        if ((dirtyFlags and 0xc04L) != 0L) {
            val terms: CompoundButton = cbTerms
            // Writes only when the state differs, so a pass with an unchanged value leaves the box
            // alone.
            if (terms.isChecked != termCheck) {
                terms.isChecked = termCheck
            }
        }
        if ((dirtyFlags and 0xc10L) != 0L) {
            val promotion: CompoundButton = cbPromotion
            if (promotion.isChecked != promoCheck) {
                promotion.isChecked = promoCheck
            }
        }
        // Runs on a full rebind or on bit 0x400. It clears the input's text-change listener and
        // rebuilds the terms text and its link part from string resources.
        if ((dirtyFlags and 0xc00L) != 0L) {
            inputField.setTextChangeListener(null)
            val termsText = tvTermsAndConditions
            CommonUtils.setLinkText(
                termsText,
                termsText.resources.getString(R.string.agree_to_the_above_terms_and_conditions),
                tvTermsAndConditions.resources.getString(R.string.agree_to_the_above_terms_and_conditions_link_text),
                null
            )
        }
        // Bit 0x80 (local id 7) drives both the field's error state and tvError's visibility.
        if ((dirtyFlags and 0xc80L) != 0L) {
            inputField.setErrorState(errorState)
            tvError.visibility = errorVisibility
        }
        // Bit 0x40 (local id 6) sets the hint to null.
        if ((dirtyFlags and 0xc40L) != 0L) {
            inputField.setHint(null)
        }
        // Bit 0x1 (local id 0) sets the focused hint to null.
        if ((dirtyFlags and 0xc01L) != 0L) {
            inputField.setHintOnFocused(null)
        }
        // Bit 0x2 (local id 1) sets the input text to null.
        if ((dirtyFlags and 0xc02L) != 0L) {
            CommonUtils.setInputText(inputField, null)
        }
        // Bit 0x8 (local id 3) applies the visibility worked out from the loading value.
        if ((dirtyFlags and 0xc08L) != 0L) {
            tvTopAction.visibility = loadingVisibility
        }
    }

    /**
     * Only this binding's own bits count, because it has no included bindings.
     */
    override fun i(): Boolean {
        synchronized(this) {
        if (mDirtyFlags != 0L) {
        return true
        }
        }
        return false
    }

    /**
     * Replaces all bits with 0x800, which matches the listener mask and every 0xcXX mask.
     */
    override fun o() {
        synchronized(this) {
            mDirtyFlags = 0x800L
        }
        t()
    }



    /**
     * Each local field id from 0 to 7 is a flow. Only fieldId 0 sets that id's bit and returns
     * true; any other field id or unknown local id returns false.
     */
    override fun r(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as q2_2<*>?
                return updateRegistrationNameState(fieldId)
            }1 -> {
            `object` as q2_2<*>?
            return updateRegistrationEmailState(fieldId)
        }2 -> {
            `object` as q2_2<*>?
            return updateRegistrationTermState(fieldId)
        }3 -> {
            `object` as q2_2<*>?
            return updateRegistrationLoadingState(fieldId)
        }4 -> {
            `object` as q2_2<*>?
            return updateRegistrationPromoState(fieldId)
        }5 -> {
            `object` as q2_2<*>?
            return updateRegistrationPhoneState(fieldId)
        }6 -> {
            `object` as q2_2<*>?
            return updateRegistrationErrorState(fieldId)
        }7 -> {
            `object` as q2_2<*>?
            var changed = false
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
                    changed = true
                }
            }
            return changed
        }
    }
        return false
    }

    /**
     * Local id 2, bit 0x4: drives the terms checkbox state.
     */
    fun updateRegistrationTermState(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Local id 4, bit 0x10: drives the promotion checkbox state.
     */
    fun updateRegistrationPromoState(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Local id 1, bit 0x2: drives the input field's text.
     */
    fun updateRegistrationEmailState(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Local id 5, bit 0x20: drives whether layoutSubmit is enabled.
     */
    fun updateRegistrationPhoneState(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Local id 6, bit 0x40: drives the input field's hint.
     */
    fun updateRegistrationErrorState(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Local id 0, bit 0x1: drives the hint shown when the field is focused.
     */
    fun updateRegistrationNameState(fieldId: Int): Boolean {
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

    /**
     * Local id 3, bit 0x8: drives tvTopAction's visibility.
     */
    fun updateRegistrationLoadingState(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
            else -> return false
        }
    }
}
