/*
 * Shows a full-screen onboarding popup whose button text and image follow the activity-scoped view
 * model's configuration flow, and which closes whenever that view model emits a close event.
 * onCreate measures the screen and turns dimension resources into pixel margins, and fitImage
 * later uses those values to size the image view to each loaded bitmap. onCreateView builds the
 * view binding by hand, so onViewCreated and the Glide callback rely on it being set first. The
 * close icon hands its clicks to OnboardingButtonListener with 0, and the main button with 1.
 */
package com.tormevia.nmg.activity.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tormevia.nmg.viewmodel.onboarding.OnBoardingPopupViewModel
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.DialogOnBoardingPopupBinding
import kotlinx.coroutines.launch

class OnBoardingDialogFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun fitImage(fragment: OnBoardingDialogFragment, bitmap: Bitmap, params: ViewGroup.LayoutParams) {
            val height: Double
            val width: Double
            if (bitmap.height * 1.0 / bitmap.width > 1) {//long image
                height = (fragment.screenHeight - fragment.toolbarOffset - fragment.topMargin - fragment.bottomMargin - fragment.verticalPadding) * 1.0
                width = bitmap.width * 1.0 / bitmap.height * height
            } else {//wide or square image
                width = (fragment.screenWidth - fragment.horizontalMargin) * 1.0
                height = bitmap.height * 1.0 / bitmap.width * width
            }
            // toInt truncates the fractions, and the caller must assign params back to the view
            // before the new size takes effect.
            params.height = height.toInt()
            params.width = width.toInt()
        }
    }

    val viewModel by activityViewModels<OnBoardingPopupViewModel>()

    lateinit var binding: DialogOnBoardingPopupBinding

    private var screenWidth = 0
    private var screenHeight = 0

    private var horizontalMargin = 0

    private var topMargin = 0
    private var bottomMargin = 0
    private var verticalPadding = 0
    private var toolbarOffset = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val wm = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        screenHeight = if (wm == null) {
            -1
        } else {
            val size = Point()
            wm.defaultDisplay.getSize(size)
            size.y
        }
        // These values are pixel sizes, and the doubled ones count the same dimension twice;
        // fitImage reads them, so they must be set before any image finishes loading.
        toolbarOffset = 2 * resources.getDimensionPixelSize(R.dimen.dp_52)
        topMargin = resources.getDimensionPixelSize(R.dimen.dp_16)
        bottomMargin = resources.getDimensionPixelSize(R.dimen.dp_60)
        verticalPadding = 2 * resources.getDimensionPixelSize(R.dimen.dp_16)
        screenWidth = ScreenUtils.getScreenWidth()
        horizontalMargin = 2 * resources.getDimensionPixelSize(R.dimen.dp_16)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val view = inflater.inflate(R.layout.dialog_on_boarding_popup, container, false)
        // missingId tracks each lookup in turn, so the exception below names the first required
        // view that is absent.
        var missingId = R.id.button
        val button = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
        if (button != null) {
            missingId = R.id.close
            val close = ViewBindings.findChildViewById<ImageView>(view, missingId)
            if (close != null) {
                missingId = R.id.img_content
                val img = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (img != null) {
                    val root = view as ConstraintLayout
                    this@OnBoardingDialogFragment.binding = DialogOnBoardingPopupBinding(root, button, close, img)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // The window size is set in onStart, once the dialog window exists, so the popup covers
        // the whole screen with a 0.8 dim behind it.
        dialog?.window?.let {
            it.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                it.attributes = this
                it.setDimAmount(0.8f)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val currentConfig = viewModel.configuration.value
        // If there is no configuration when the view is created, the popup dismisses itself and
        // never wires up its listeners or collectors.
        if (currentConfig == null) {
            dismissAllowingStateLoss()
            return
        }

        // Set up view listeners
        binding.close.setOnClickListener(OnboardingButtonListener(this, 0))
        binding.button.setOnClickListener(OnboardingButtonListener(this, 1))

        // Collect configuration updates
        lifecycleScope.launch {
            viewModel.configuration.collect { config ->
                binding.button.text = config?.btnTitle
                Glide.with(this@OnBoardingDialogFragment).asBitmap().load(config?.mediaResource)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // The view gets its fitted size before the bitmap is set, so the image
                            // is shown at those dimensions.
                            val imageView = binding.image
                            val params = imageView.layoutParams
                            fitImage(this@OnBoardingDialogFragment, resource, params)
                            imageView.layoutParams = params
                            imageView.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }
        }

        // Collect close events
        lifecycleScope.launch {
            // Every close emission dismisses the popup, whatever value it carries.
            viewModel.closeEvents.collect {
                dismissAllowingStateLoss()
            }
        }
    }
}
