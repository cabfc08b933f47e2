/*
 * Inflates the member-exclusive layout into this FrameLayout from any of the three standard view
 * constructors, so views made in code and from XML both get a filled binding. Each constructor
 * passes this as the parent, so the layout's views are attached here.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.MemberExclusiveBinding

class MemberExclusiveView : FrameLayout {
    lateinit var binding: MemberExclusiveBinding;
    constructor(context: Context) : super(context) {
        binding  = MemberExclusiveBinding.inflate(LayoutInflater.from(getContext()), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding  = MemberExclusiveBinding.inflate(LayoutInflater.from(getContext()), this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding  = MemberExclusiveBinding.inflate(LayoutInflater.from(getContext()), this)
    }
}
