/*
 * Turns one click into one of many unrelated actions, chosen by the action code given at
 * construction: track and settings menus on two player control views, a Facebook button and a
 * login widget class, Material text-field icons, dialogs, activity exits, stored callbacks and a
 * collapsible region list. Each branch casts target to the one type it expects and acts on it
 * directly, so whoever builds the listener must pair the code with a matching target. No state is
 * kept between clicks; everything is read from target or from the clicked view at the moment of
 * the click.
 */
package app.listener

import adapters.ClickableItem
import adapters.RegionListAdapter
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.media3.ui.PlayerControlView
import com.facebook.FacebookButtonBase
import com.facebook.internal.d1_2
import com.google.android.exoplayer2.ui.R
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.tormevia.nmg.activity.ActivityNavigator
import com.tormevia.nmg.activity.dialog.ActionDialogFragment
import com.tormevia.nmg.activity.daldatix.DaldatixKolProfileActivity
import com.tormevia.nmg.activity.daldatix.DaldatixListingActivity
import com.tormevia.nmg.activity.daldatix.DaldatixMemberProfileActivity
import com.tormevia.nmg.activity.daldatix.DaldatixProfileActivity
import com.tormevia.nmg.activity.daldatix.DaldatixTagProductListActivity
import com.tormevia.nmg.activity.daldatix.DaldatixTagReviewListActivity
import com.tormevia.nmg.fragment.FragmentClickCallback
import com.tormevia.nmg.viewmodel.DaldatixProfileViewModel
import com.tormevia.nmg.widget.homepage.digitalcover.DigitalCoverView
import crashshield.CrashGuard
import holder.CallbackHolder
import org.prebid.mobile.rendering.interstitial.AdBaseDialog
import playercontrols.MediaSettingsViewHolder
import playercontrols.MediaTrackListAdapter
import trackparams.TrackParameters
import trackparams.TrackParametersBuilder
import trackselection.SelectorParametersBuilder

/**
 * A target that does not match its action fails with ClassCastException on the first click, not at
 * construction. Codes without their own branch fall into the else branch, which needs a
 * MediaTrackListAdapter; this covers 12, negative values and anything above 28.
 */
class ClickActionListener(val target: Any?, val action: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(action){
            0 -> {
                target as StyledPlayerControlView
            }
            1 -> {
                // Clears the overrides for every index in trackIndices in one parameters update,
                // then shows the auto label and dismisses B0. For example, trackIndices [1, 2]
                // clears indices 1 and 2.
                val adapter = target as TrackListAdapter
                val app = adapter.controlView
                val selector = app.E0
                // When E0 is null the parameters step is skipped, but the label change and the
                // dismiss below still run.
                if (selector != null) {
                    // The builder is seeded with the current parameters rather than with defaults.
                    val trackSelectorParametersBuilder = SelectorParametersBuilder(selector.getParameters())
                    for (i in 0 until adapter.trackIndices.size) {
                        // Each entry is cast to Int. A non-Int entry throws midway through the
                        // loop, before setParameters, so nothing is applied.
                        trackSelectorParametersBuilder.clearOverrides(adapter.trackIndices[i] as Int)
                    }
                    app.E0!!.setParameters(trackSelectorParametersBuilder)
                }
                val restElement: String = app.resources.getString(R.string.exo_track_selection_auto)
                app.z0.descriptions[1] = restElement
                app.B0.dismiss()
            }
            2 -> {
                val holder = target as SettingsViewHolder
                val adapterPosition = holder.adapterPosition
                val controlView = holder.controlView
                // Row 0 passes A0 to d and row 1 passes G0. Any other position, negative ones
                // included, only dismisses B0.
                if (adapterPosition == 0) {
                    controlView.d(controlView.A0)
                } else if (adapterPosition == 1) {
                    controlView.d(controlView.G0)
                } else {
                    controlView.B0.dismiss()
                }
            }
            3 -> {
                val adapter = target as TrackListAdapter
                val app = adapter.controlView
                val selector = app.E0
                if (selector != null) {
                    val trackSelectorParametersBuilder = SelectorParametersBuilder(selector.getParameters())
                    for (i in 0 until adapter.trackIndices.size) {
                        val trackIndex = adapter.trackIndices[i] as Int
                        trackSelectorParametersBuilder.clearOverrides(trackIndex)
                        // Each listed index loses its overrides and also has its renderer
                        // disabled, unlike action 1, which only clears overrides.
                        trackSelectorParametersBuilder.setRendererDisabled(trackIndex, true)
                    }
                    app.E0!!.setParameters(trackSelectorParametersBuilder)
                    // The dismiss is inside the null check, so when E0 is null this click changes
                    // nothing.
                    app.B0.dismiss()
                }
            }
            4 -> { // Overflow
                val behavior = target as StyledPlayerBottomSheetBehavior
                // The interaction is recorded first, whatever view was clicked. The view id then
                // picks the show or the hide animator, and any other id starts neither. A null v
                // throws NullPointerException.
                behavior.onUserInteraction()
                if (v!!.id == R.id.exo_overflow_show) {
                    behavior.showAnimator.start()
                } else if (v.id == R.id.exo_overflow_hide) {
                    behavior.hideAnimator.start()
                }
            }
            5 -> {
                val btn = target as FacebookButtonBase
                // Two guards nest here. The class-level check skips the whole click. The
                // instance-level check around the event call sends a failure there to CrashGuard
                // without stopping the listener forwarding below.
                if (!CrashGuard.isCrashing(FacebookButtonBase::class.java)) {
                    try {
                        val context = btn.context
                        if (!CrashGuard.isCrashing(btn)) {
                            try {
                                val logger: com.facebook.appevents.l_2 =
                                    com.facebook.appevents.l_2(context, null)
                                val eventName = btn.b
                                if (com.facebook.g0_2.c()) {
                                    logger.g(null, eventName)
                                }
                            } catch (th: Throwable) {
                                CrashGuard.handleThrowable(btn, th)
                            }
                        }
                        // Only one listener is called: d when it is set, otherwise c. When both
                        // are null, nothing is forwarded.
                        val onClickListener: View.OnClickListener? = btn.d
                        if (onClickListener != null) {
                            onClickListener.onClick(v)
                        } else {
                            val onClickListener2: View.OnClickListener? = btn.c
                            onClickListener2?.onClick(v)
                        }
                    } catch (th2: Throwable) {
                        CrashGuard.handleThrowable(FacebookButtonBase::class.java, th2)
                    }
                }
            }
            6 -> {
                (target as d1_2).cancel()
            }
            7 -> {
                val loginWidget = target as com.facebook.login.widget.j_2
                // This uses the same class-level guard as action 5. A throw from a() goes to
                // CrashGuard instead of propagating.
                if (!CrashGuard.isCrashing(com.facebook.login.widget.j_2::class.java)) {
                    try {
                        loginWidget.a()
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.login.widget.j_2::class.java, th)
                    }
                }
            }
            8 -> {
                val delegate = target as com.google.android.material.textfield.c_2
                val editText = delegate.e
                // When e is null, neither the clear nor q() runs. text?.clear() also tolerates a
                // null Editable.
                if (editText != null) {
                    editText.text?.clear()
                    delegate.q()
                }
            }
            9 ->{
                (target as com.google.android.material.textfield.h_2).u()
            }
            10 -> {
                // Toggles between hidden and visible password text, keeping the cursor position
                val delegate = target as com.google.android.material.textfield.q_2
                val editText = delegate.f
                if (editText != null) {
                    // selectionEnd is -1 when the field has no selection, so the restore below is
                    // skipped in that case.
                    val selectionEnd = editText.selectionEnd
                    val currentEditText = delegate.f
                    if (currentEditText != null && currentEditText.transformationMethod is PasswordTransformationMethod) {
                        delegate.f.transformationMethod = null
                    } else {
                        delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd)
                    }
                    delegate.q()
                }
            }
            11 -> {
                val dialog = target as ActionDialogFragment
                // The listener runs while the dialog is still shown. dismissAllowingStateLoss
                // avoids an IllegalStateException if the host state is already saved.
                dialog.listener?.onActionClicked()
                dialog.dismissAllowingStateLoss()
            }
            13 -> {
                (target as DaldatixKolProfileActivity).finish()
            }
            14 -> {
                (target as DaldatixListingActivity).finish()
            }
            15 -> {
                (target as DaldatixMemberProfileActivity).finish()
            }
            16 -> {
                // The context comes from target, not from the clicked view v. The page address is
                // fixed in the code.
                val context = (target as View).context
                ActivityNavigator.openUrl(context!!, "https://www.product-tests.example/customform/51/#/")
            }
            17 -> {
                ((target as DaldatixProfileActivity).viewModel as DaldatixProfileViewModel).reload()
            }
            18 -> {
                (target as DaldatixTagProductListActivity).finish()
            }
            19 -> {
                (target as DaldatixTagReviewListActivity).finish()
            }
            20 -> {
                // A null callback makes the click a no-op, and any value the callback returns is
                // discarded. Actions 21 and 24 follow the same pattern.
                val callback = (target as CallbackHolder).callback as Function0<*>?
                callback?.invoke()
            }
            21 -> {
                val callback = (target as com.facebook.applinks.a_2).c as Function0<*>?
                callback?.invoke()
            }
            22 -> {
                (target as DigitalCoverView).viewModel.downloadCastVideo()
            }
            23 -> {
                // Flips the expanded state and shows or hides the region rows below the header
                val adapter = target as RegionListAdapter
                // Example: with 4 regions, expanding inserts rows 1 to 4 under header row 0, and
                // collapsing removes the same 4 rows. regions.size must therefore stay the same
                // while the list is expanded, or the two counts disagree.
                val expanded = !adapter.isExpanded
                val expandedState = adapter.expandedState
                expandedState.value = expanded
                // Notifications go to expandedState.owner, which need not be the same instance as
                // adapter. The flipped value is read from adapter.isExpanded.
                val owner = expandedState.owner as RegionListAdapter
                if (expanded) {
                    owner.onItemsInserted(1, owner.regionData.regions.size)
                    owner.onItemChanged(0)
                } else {
                    owner.onItemsRemoved(1, owner.regionData.regions.size)
                    owner.onItemChanged(0)
                }
            }
            24 -> {
                val callback = (target as ClickableItem).onClickCallback as FragmentClickCallback?
                callback?.invoke()
            }
            25 -> {
                (target as AdBaseDialog).d()
            }
            26 -> {
                PlayerControlView.a(target as PlayerControlView)
            }
            27 -> {
                val controlView = (target as MediaTrackListAdapter).controlView
                val player = controlView.C0
                // Nothing happens, not even the dismiss, unless C0 is set and c0(29) returns true.
                if (player != null && (player as androidx.media3.common.i_2).c0(29)) {
                    val parameters: TrackParameters =
                        (controlView.C0 as androidx.media3.exoplayer.d0_2).K0()
                    // The builder is seeded from K0(). Overrides are cleared and type 1 is reset,
                    // then the result is applied through T0. After that, slot 1 of f's
                    // descriptions shows the auto text.
                    val builder = TrackParametersBuilder(parameters)
                    builder.clearOverrides(1)
                    builder.resetTrackType(1)
                    (controlView.C0 as androidx.media3.exoplayer.d0_2).T0(TrackParameters(builder))

                    val restElement: String = controlView.resources
                        .getString(androidx.media3.ui.R.string.exo_track_selection_auto)
                    controlView.f.descriptions[1] = restElement
                    controlView.k.dismiss()
                }
            }
            28 -> {
                val holder = target as MediaSettingsViewHolder
                val adapterPosition = holder.adapterPosition
                val controlView = holder.controlView
                // anchor is read for every row but only dereferenced on rows 0 and 1, where a null
                // U throws NullPointerException. Other rows just dismiss k.
                val anchor = controlView.U
                if (adapterPosition == 0) {
                    controlView.e(controlView.g, anchor!!)
                } else if (adapterPosition == 1) {
                    controlView.e(controlView.i, anchor!!)
                } else {
                    controlView.k.dismiss()
                }
            }
            else->{
                // This has the same guard as action 27. It clears the overrides for 3 and writes
                // -3 into ignoredTextFlags, then dismisses k.
                val controlView = (target as MediaTrackListAdapter).controlView
                val player = controlView.C0
                if (player != null && (player as androidx.media3.common.i_2).c0(29)) {
                    val builder = TrackParametersBuilder(
                        (controlView.C0 as androidx.media3.exoplayer.d0_2).K0()
                    )
                    builder.clearOverrides(3)
                    builder.ignoredTextFlags = -3
                    (controlView.C0 as androidx.media3.exoplayer.d0_2).T0(TrackParameters(builder))
                    controlView.k.dismiss()
                }
            }
        }


    }
}
