/*
 * Shows a title-less dialog with a transparent background and Compose content that invites the
 * user to log in so a map campaign vote can go through. Tapping join opens the login screen and
 * sets loginPending. When the dialog resumes after that, it submits the vote through the shared
 * view model if an access token now exists, and it dismisses itself either way. The voting status,
 * and whether the view model belongs to the activity or the parent fragment, are read from the
 * arguments, which must be set before the dialog is shown.
 */
package com.tormevia.nmg.journey.campaign.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.openLoginForDetail
import com.tormevia.nmg.journey.map.voting.MapCampaignVotingViewModel
import com.tormevia.nmg.journey.map.voting.datatype.MapCampaignVotingStatus
import app.theme.AppTheme

class LoginInvitationDialog: DialogFragment() {
    companion object {
        internal const val ARG_MAP_CAMPAIGN_VOTING_STATUS =
            "ARG_MAP_CAMPAIGN_VOTING_STATUS"
        internal const val ARG_IS_FROM_ACTIVITY =
            "IS_FROM_ACTIVITY"
    }

    /**
     * Read lazily on first use; requireArguments throws if the dialog was shown without arguments.
     */
    private val votingStatus: MapCampaignVotingStatus by lazy {
        requireArguments().getSerializable(ARG_MAP_CAMPAIGN_VOTING_STATUS) as MapCampaignVotingStatus
    }

    private val isFromActivity by lazy {
        requireArguments().getBoolean(ARG_IS_FROM_ACTIVITY)
    }

    /**
     * The owner decides which store holds the view model, so the dialog shares one instance with
     * either its activity or its parent fragment, depending on the flag.
     */
    private val viewModel by viewModels<MapCampaignVotingViewModel>(
        ownerProducer = {
            if (isFromActivity)
                requireActivity()
            else
                requireParentFragment()
        }
    )

    internal var loginPending: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Window features must be requested before any content is added, so this runs before the
        // ComposeView is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                LoginInvitationDialogScreen(
                    onClickJoin = {
                        openLoginForDetail(requireActivity())

                        loginPending = true
                    },
                    onClickClose = {
                        dismissAllowingStateLoss()
                    },
                )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Back from the login screen: submit the vote if the user is now signed in.
        if (loginPending) {
            val application = NmgApplication.instance
            // An access token that is null or empty counts as not logged in; the vote is then
            // skipped, but the dialog still closes.
            if (!application!!.appPreferences().accessToken.isNullOrEmpty()) {
                viewModel.submitVote(
                    votingStatus.votingItemOptionId,
                    votingStatus.campaignKey
                )
            }

            dismissAllowingStateLoss()
        }
    }

}
