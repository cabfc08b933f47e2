/*
 * Shows a full-screen bottom sheet with a banner ad and a share button for the news detail held in
 * the activity's view model. onCreateView inflates the binding, onStart sizes the window, and
 * onViewCreated sets up the sheet behavior, the ad and two collectors. The loadingState collector
 * closes the sheet once the detail becomes null, and the events collector passes each shared
 * detail on before closing it. The ad listener records the load result in adStatus, and onDismiss
 * turns a still-loading or failed ad into a Crashlytics report.
 */
package com.tormevia.nmg.fragment.newsshare

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdSize
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tormevia.nmg.utils.AdTargetingUtils
import com.tormevia.nmg.utils.TrackingManager
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.FragmentNewsDetailShareBinding
import kotlinx.coroutines.launch

class NewsDetailShareFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and null before then, so view code reaches it through safe calls.
     */
    var binding: FragmentNewsDetailShareBinding? = null

    /**
     * Scoped to the host activity, so loadingState, events and onClickShare are shared with the
     * screen that opened this sheet.
     */
    val viewModel: NewsDetailShareViewModel by activityViewModels()

    /**
     * Starts as loading and is replaced by NewsDetailShareAdListener when the ad finishes;
     * onDismiss reads it.
     */
    var adStatus: AdLoadStatus = AdLoadStatusLoading

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Clears the dialog window's own background, so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return FragmentNewsDetailShareBinding.inflate(inflater, container, false).also {
            this.binding = it
        }.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // An ad that never finished is reported as a timeout, and a failed one with its error
        // message; a loaded ad reports nothing.
        when (val adLoadStatus = adStatus) {
            is AdLoadStatusLoading -> {
                FirebaseCrashlytics.getInstance().recordException(NewsDetailShareAdTimeOutException())
                FirebaseCrashlytics.getInstance().sendUnsentReports()
            }
            is LoadFail -> {
                FirebaseCrashlytics.getInstance().recordException(NewsDetailShareAdFailedToLoadException(adLoadStatus.p0.message))
                FirebaseCrashlytics.getInstance().sendUnsentReports()
            }
            else -> {
                // do nth
            }
        }
    }

    /**
     * Separate exception types keep the timeout and failure cases apart in the reports.
     */
    class NewsDetailShareAdFailedToLoadException(override val message: String?) : Exception(message)

    class NewsDetailShareAdTimeOutException() : Exception()

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val bottomSheet = dialog.window
            bottomSheet?.apply {
                // Stretches the window to fill the screen in both directions and dims what lies
                // behind it by a factor of 0.8.
                val layoutParams = attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                attributes = layoutParams
                setDimAmount(0.8f)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // get a reference to the parent bottom sheet view
        val parentBottomSheetView = binding?.root?.parent as View?

        // set the layout params to match parent
        if (parentBottomSheetView != null) {
            parentBottomSheetView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // get the behavior of the view and configure it
        (dialog as BottomSheetDialog).behavior.apply {
            // The cast above needs the fragment to be shown as a dialog; it fails when dialog is
            // null.
            isFitToContents = true
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Any drag snaps the sheet back to expanded, so it can't be dragged shut and
                    // is closed by the dismiss() calls instead.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }

        TrackingManager.instance.trackPageView("news/detail/share", "")

        binding?.apply {
            ivClose.setOnClickListener {
                dismiss()
            }

            // A new ad request is built from the shared targeting builder each time the view is
            // created.
            val request = AdTargetingUtils.createAdRequestBuilder()
                .build()

            publisherAdView.apply {
                // The ad server may fill any of these five sizes, from a 320x50 banner up to a
                // 320x480 unit.
                setAdSizes(
                    AdSize(300, 250),
                    AdSize(320, 50),
                    AdSize(320, 100),
                    AdSize(320, 480),
                    AdSize(336, 280)
                )
            }.apply {
                loadAd(request)
                // The listener writes the load result into adStatus, which onDismiss reads when
                // the sheet closes.
                adListener = NewsDetailShareAdListener(this@NewsDetailShareFragment)
            }

            button.setOnClickListener {
                // The shared item is the current news detail; a tap before it is set shares nothing.
                viewModel.loadingState.value?.let { viewModel.onClickShare(it) }

                // Closes the sheet after every tap, even when there was nothing to share.
                dismiss()
            }
        }

        // Closes the sheet as soon as the news detail is cleared, whether or not the user
        // acted.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadingState.collect {
                // dismiss() does not end this collection step, so a null value is still passed on
                // to the collector below.
                if (it == null) {
                    dismiss()
                }
                // a news detail set is shown as the article's preview
                NewsDetailShareCollector(this@NewsDetailShareFragment, 0).emit(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted detail, such as the one from logShareClickAndEmit, is handed on with 1
            // as the second argument and then closes the sheet.
            viewModel.events.collect {
                // the system share chooser opens first
                NewsDetailShareCollector(this@NewsDetailShareFragment, 1).emit(it)
                dismiss()
            }
        }
    }
}
