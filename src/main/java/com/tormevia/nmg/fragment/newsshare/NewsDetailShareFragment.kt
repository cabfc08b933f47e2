package com.tormevia.nmg.fragment.newsshare

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AnalyticsTracker
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdSize
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tormevia.nmg.utils.AdTargetingUtils
import crashreport.CrashReporter
import hk.gotrip.mobileapp.R
import hk.gotrip.mobileapp.databinding.FragmentNewsDetailShareBinding

class NewsDetailShareFragment : BottomSheetDialogFragment() {

    var binding: FragmentNewsDetailShareBinding? = null

    private val viewModel: NewsDetailShareViewModel by activityViewModels()

    /**
     * Starts as loading, so a sheet dismissed before the ad listener reports anything is treated
     * as an ad timeout on dismiss.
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

        // The window background is cleared so the sheet's own rounded layout shows instead of the
        // default dialog background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return FragmentNewsDetailShareBinding.inflate(inflater, container, false).also {
            this.binding = it
        }.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Whatever ad state holds at dismissal is reported: still loading counts as a timeout, a
        // failure carries the ad error message, and a loaded ad reports nothing.
        when (val adLoadStatus = adStatus) {
            is AdLoadStatusLoading -> {
                CrashReporter.instance.captureException(NewsDetailShareAdTimeOutException())
                CrashReporter.instance.reportToCrash()
            }
            is LoadFail -> {
                CrashReporter.instance.captureException(NewsDetailShareAdFailedToLoadException(adLoadStatus.p0.message))
                CrashReporter.instance.reportToCrash()
            }
            else -> {
                // do nth
            }
        }
    }

    class NewsDetailShareAdFailedToLoadException(override val message: String?) : Exception(message)

    class NewsDetailShareAdTimeOutException() : Exception()

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val bottomSheet = dialog.window
            bottomSheet?.apply {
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
            A(true)
            H = true
            D(3)
            setBottomSheetCallback(BottomSheetStateListener(this, 0))
        }

        AnalyticsTracker.instance.logScreenView(null, "news/detail/share", "")

        binding?.apply {
            ivClose.setOnClickListener {
                dismiss()
            }

            val request = AdTargetingUtils.createAdRequestBuilder()
                .build()

            publisherAdView.apply {
                setAdSizes(
                    AdSize(300, 250),
                    AdSize(320, 50),
                    AdSize(320, 100),
                    AdSize(320, 480),
                    AdSize(336, 280)
                )
            }.apply {
                loadAd(request)
                // The listener is attached after loadAd; the result is only recorded in adStatus
                // for the dismiss report.
                adListener = NewsDetailShareAdListener(this@NewsDetailShareFragment)
            }

            button.setOnClickListener {
                // The shared item is the current news detail with its share link replaced by the
                // current media URL.
                viewModel.onClickShare(viewModel.newsDetail.value.copy(
                    shareLink = viewModel.mediaUrl.value
                ))

                dismiss()
            }
        }

        // Closes the sheet as soon as the loading state turns false, whether or not the user
        // acted.
        viewLifecycleOwner.lifecycleScope.d {
            viewModel.loadingState.collect {
                if (!it) {
                    dismiss()
                }
            }
        }

        // Any emitted share event closes the sheet, including ones emitted by the share action
        // itself.
        viewLifecycleOwner.lifecycleScope.d {
            viewModel.events.collect {
                dismiss()
            }
        }
    }
}
