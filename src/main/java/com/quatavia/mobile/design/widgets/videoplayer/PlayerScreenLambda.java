/*
 * Stores the arguments of one of three composable calls: VideoPlayer,
 * TVDetailViewKt.VideoPlayerControl or TVMainViewKt.TVUrlManagementScreenContent. Invoking it with
 * a Composer repeats the stored call. Each constructor fixes its own id and fills shared fields,
 * several typed Object or a common supertype, so one field carries different kinds of value for
 * each id. invoke casts every field back to the type its constructor stored, which ties each
 * branch to its constructor's field layout.
 */
package com.quatavia.mobile.design.widgets.videoplayer;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import cj.ActionFunction;
import cj.CallbackHolder;
import cj.ItemClickListener;
import com.quatavia.mobile.design.widgets.smartswiperefresh.SmartSwipeRefreshState;
import com.tormevia.nmg.journey.tv.detail.TVDetailViewKt;
import com.tormevia.nmg.journey.tv.main.TVMainViewKt;
import kotlin.Unit;

// Shared by three composable call sites; $r8$classId selects which one is invoked.
public final class PlayerScreenLambda implements ItemClickListener {
    /**
     * Each of the three constructors sets this to 0, 1 or 2, and the field is final, so an
     * instance always runs the same branch.
     */
    public final int $r8$classId;
    public final Object $activity;
    /**
     * Holds a Context for id 0, a VideoPlayerConfig for id 1 and the second List for id 2.
     */
    public final Object $anticipatedHeight;
    public final Object $handler;
    public final ActionFunction $onClick;
    public final ActionFunction $onMinimizeClick;
    /**
     * Typed kotlin.b_2, but it holds an ActionFunction for ids 0 and 1 and an ItemClickListener
     * for id 2; invoke casts it to match.
     */
    public final kotlin.b_2 $onMaximizeClick;
    public final CallbackHolder $onVideoSelected;
    public final CallbackHolder $onNextVideo;
    public final kotlin.b_2 $onClose;
    /**
     * An ItemClickListener for ids 0 and 2; for id 1 it holds the a_2 content passed to the second
     * constructor.
     */
    public final ItemClickListener $onRetry;
    public final int $$changed;

    public PlayerScreenLambda(final LifecycleOwner owner, final Context context, final VideoPlayerControlItems controls, final ActionFunction onClick, final ActionFunction onMinimizeClick, final ActionFunction onMaximizeClick, final CallbackHolder onVideoSelected, final CallbackHolder onNextVideo, final ActionFunction onClose, final ItemClickListener onRetry, final int changed) {
        this.$r8$classId = 0;
        this.$activity = owner;
        this.$anticipatedHeight = context;
        this.$handler = controls;
        this.$onClick = onClick;
        this.$onMinimizeClick = onMinimizeClick;
        this.$onMaximizeClick = onMaximizeClick;
        this.$onVideoSelected = onVideoSelected;
        this.$onNextVideo = onNextVideo;
        this.$onClose = onClose;
        this.$onRetry = onRetry;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.$r8$classId) {
            case 0: {
                final Composer composer = (Composer) o;
                ((Number) o2).intValue();
                // In every branch the lowest bit of the stored change flags is set and the result
                // passes through g0 before the call.
                final int changedFlags = androidx.compose.runtime.q_2.g0(this.$$changed | 0x1);
                final ActionFunction onClose = (ActionFunction) this.$onClose;
                final ItemClickListener onRetry = this.$onRetry;
                // If a field holds the wrong type for this id, these casts throw
                // ClassCastException; for example, a List in $anticipatedHeight fails the Context
                // cast.
                VideoPlayerScreenKt.VideoPlayer((LifecycleOwner) this.$activity, (Context) this.$anticipatedHeight, (VideoPlayerControlItems) this.$handler, this.$onClick, this.$onMinimizeClick, (ActionFunction) this.$onMaximizeClick, this.$onVideoSelected, this.$onNextVideo, onClose, onRetry, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer = (Composer) o;
                ((Number) o2).intValue();
                final int g2 = androidx.compose.runtime.q_2.g0(this.$$changed | 0x1);
                final LifecycleOwner owner = (LifecycleOwner) this.$activity;
                final androidx.compose.runtime.internal.a_2 a_2 = (androidx.compose.runtime.internal.a_2) this.$onRetry;
                // Here the config stored in $anticipatedHeight comes after the callbacks, and
                // $onRetry is passed as the a_2 content.
                TVDetailViewKt.VideoPlayerControl(owner, (VideoPlayerControlItems) this.$handler, this.$onClick, this.$onMinimizeClick, (ActionFunction) this.$onMaximizeClick, this.$onVideoSelected, this.$onNextVideo, (ActionFunction) this.$onClose, (VideoPlayerConfig) this.$anticipatedHeight, a_2, composer, g2);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) o;
                ((Number) o2).intValue();
                final int g0 = androidx.compose.runtime.q_2.g0(this.$$changed | 0x1);
                final ActionFunction onMinimizeClick = this.$onMinimizeClick;
                final ItemClickListener onClose = (ItemClickListener) this.$onClose;
                // $onRetry goes fifth and $onMaximizeClick sixth, and $onMinimizeClick and
                // $onClose close the list, following the third constructor's parameter order.
                TVMainViewKt.TVUrlManagementScreenContent((List) this.$activity, (List) this.$anticipatedHeight, (SmartSwipeRefreshState) this.$handler, this.$onClick, this.$onRetry, (ItemClickListener) this.$onMaximizeClick, this.$onVideoSelected, this.$onNextVideo, onMinimizeClick, onClose, composer, g0);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes no Context; the config goes into $anticipatedHeight, where id 0 keeps its Context.
     */
    public PlayerScreenLambda(final LifecycleOwner owner, final VideoPlayerControlItems controls, final ActionFunction onClick, final ActionFunction onMinimizeClick, final ActionFunction onMaximizeClick, final CallbackHolder onVideoSelected, final CallbackHolder onNextVideo, final ActionFunction onClose, final VideoPlayerConfig config, final androidx.compose.runtime.internal.a_2 content, final int changed) {
        this.$r8$classId = 1;
        this.$activity = owner;
        this.$handler = controls;
        this.$onClick = onClick;
        this.$onMinimizeClick = onMinimizeClick;
        this.$onMaximizeClick = onMaximizeClick;
        this.$onVideoSelected = onVideoSelected;
        this.$onNextVideo = onNextVideo;
        this.$onClose = onClose;
        this.$anticipatedHeight = config;
        this.$onRetry = content;
        this.$$changed = changed;
    }

    /**
     * The two lists go into $activity and $anticipatedHeight and the refresh state into $handler,
     * so the fields that hold the owner and controls for id 0 carry screen data here.
     */
    public PlayerScreenLambda(final List first, final List second, final SmartSwipeRefreshState refreshState, final ActionFunction onClick, final ItemClickListener onRetry, final ItemClickListener onMaximizeClick, final CallbackHolder onVideoSelected, final CallbackHolder onNextVideo, final ActionFunction onMinimizeClick, final ItemClickListener onClose, final int changed) {
        this.$r8$classId = 2;
        this.$activity = first;
        this.$anticipatedHeight = second;
        this.$handler = refreshState;
        this.$onClick = onClick;
        this.$onRetry = onRetry;
        this.$onMaximizeClick = onMaximizeClick;
        this.$onVideoSelected = onVideoSelected;
        this.$onNextVideo = onNextVideo;
        this.$onMinimizeClick = onMinimizeClick;
        this.$onClose = onClose;
        this.$$changed = changed;
    }
}
