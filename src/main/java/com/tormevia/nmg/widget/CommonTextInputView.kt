/*
 * Builds a labelled text field by inflating a binding layout into this FrameLayout and configuring
 * it from XML attributes in init. refreshBackground picks the field's background from the current
 * text and the error flag, and sets the toggle's visibility from the showToggle flag. An internal
 * after-text-changed listener keeps that background current while typing, and setErrorState
 * triggers a refresh on demand. Callers can add their own text listeners, which run alongside the
 * internal one.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener

import com.tormevia.nmg.R.styleable

import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.CommonTextInputBinding

class CommonTextInputView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var hintVisible = false
    private var isError = false
    private var showToggle = false
    /**
     * Inflated without attaching so init can add it explicitly; declared above init because Kotlin
     * runs initializers in source order, so it already exists there.
     */
    val binding = CommonTextInputBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Each call registers another listener while earlier ones stay active; the callback runs after
     * every edit but does not receive the text.
     */
    fun addTextChangedCallback(callback: () -> Unit) {
        binding.edtInput.addTextChangedListener(afterTextChanged = { callback() })
    }

    fun refreshBackground() {
        binding.ivToggleShowPassword.visibility = if (showToggle) View.VISIBLE else View.GONE
        // Password input gets wider letter spacing
        binding.edtInput.letterSpacing = if (binding.edtInput.inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD != 0) 0.25f else 0f
        val text = binding.edtInput.text
        val layout = binding.inputLayout
        // Empty text takes priority over the error flag, so the error background only appears once
        // the field has content.
        if (text.isNullOrEmpty()) {
            layout.setBackgroundResource(R.drawable.bg_common_input_empty)
        } else {
            if (isError) {
                layout.setBackgroundResource(R.drawable.bg_common_input_error)
            } else {
                layout.setBackgroundResource(R.drawable.bg_common_input)
            }
        }
    }

    var hint: CharSequence?
        get() = binding.tvHint.text
        set(value) {
            binding.tvHint.text = value
        }
    var hintOnFocused: CharSequence?
        get() = binding.tvHintOnFocus.text
        set(value) {
            binding.tvHintOnFocus.text = value
        }
    val text: Editable?
        get() = binding.edtInput.text

    companion object {
        /**
         * Used in init as the "no colour given" marker, so a colour value of 0 from XML is treated
         * as unset.
         */
        const val DEFAULT_VALUE = 0
    }

    init {
        addView(binding.root)
        // Recycled in finally so the typed array is released even if reading an attribute throws.
        val attributes = context.theme.obtainStyledAttributes(attrs, styleable.CommonTextInput, 0, 0)
        try {
            val inputText = attributes.getString(8).orEmpty()
            hintVisible = attributes.getBoolean(1, false)
            val leftDrawable = attributes.getDrawable(4)
            val rightDrawable = attributes.getDrawable(5)
            val leftDrawableVisible = attributes.getBoolean(6, true)
            val rightDrawableVisible = attributes.getBoolean(7, false)
            val inputType = attributes.getInt(3, InputType.TYPE_CLASS_TEXT)
            // Defaults to 14sp converted to pixels, for example 28 px at density 2 with the
            // default font scale, then applied as a pixel size.
            val textSize = attributes.getDimensionPixelSize(
                10,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    14f,
                    attributes.resources.displayMetrics
                )
                    .toInt()
            )
            val textColor = attributes.getColor(9, DEFAULT_VALUE)
            val hint = attributes.getString(0).orEmpty()
            // Falls back to the normal hint when no focused hint is given
            val hintOnFocused = attributes.getString(2) ?: hint
            showToggle = attributes.getBoolean(11, false)

            this.hint = hint
            this.hintOnFocused = hintOnFocused

            binding.tvHint.isVisible = hintVisible
            binding.tvHintOnFocus.isVisible = hintVisible

            if (textColor != DEFAULT_VALUE) {
                binding.edtInput.setTextColor(textColor)
            }
            binding.edtInput.showSoftInputOnFocus = true
            if (textSize > 0) {
                binding.edtInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            }
            binding.edtInput.inputType = inputType
            // Set before the internal listener is attached, so it does not trigger
            // refreshBackground through that listener.
            binding.edtInput.setText(inputText)
            binding.edtInput.addTextChangedListener(
                afterTextChanged = {
                    refreshBackground()
                })

            // The left icon needs both a drawable and its flag, which defaults to true; the right
            // icon's flag defaults to false.
            if (leftDrawable != null && leftDrawableVisible) {
                binding.ivLeftDrawable.isVisible = leftDrawableVisible
                binding.ivLeftDrawable.setImageDrawable(leftDrawable)
            } else {
                binding.ivLeftDrawable.isVisible = false
            }
            if (rightDrawable != null && rightDrawableVisible) {
                binding.ivRightDrawable.isVisible = true
                binding.ivRightDrawable.setImageDrawable(rightDrawable)
            } else {
                binding.ivRightDrawable.isVisible = false
            }
            setErrorState(false)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            attributes.recycle()
        }
        // Runs outside the try so the background and toggle visibility are set even when attribute
        // parsing stopped midway.
        refreshBackground()
        val toggleListener = PasswordToggleListener(this)
        binding.ivToggleShowPassword.setOnCheckedChangeListener(toggleListener)
        val focusListener = FocusChangeListener(this, 0)
        binding.edtInput.onFocusChangeListener = focusListener
        val focusListener2 = FocusChangeListener(this, 1)
        binding.inputLayout.onFocusChangeListener = focusListener2
    }

    fun setCheckedDrawableVisibility(isVisible: Boolean) {
        binding.ivRightDrawable.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Stores the flag first because refreshBackground reads it to choose the drawable.
     */
    fun setErrorState(value: Boolean) {
        this.isError = value
        refreshBackground()
    }

    fun setText(text: CharSequence) {
        binding.edtInput.setText(text)
    }

    fun setTextChangeListener(listener: TextCallback?) {
        // Passes the text as a String after each edit; with a null listener it does nothing, and
        // like addTextChangedCallback it adds a listener rather than replacing one.
        binding.edtInput.addTextChangedListener(afterTextChanged = { listener?.onValue(it.toString()) })
    }
}
