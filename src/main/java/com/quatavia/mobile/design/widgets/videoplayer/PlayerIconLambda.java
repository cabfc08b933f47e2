/*
 * Two unrelated two-argument functions share this class, and the id given to the constructor picks
 * one. Id 0 draws the icon of a PlayerState held in $state. Any other id treats $state as a
 * SafeCollector, checks one coroutine-context element against the collector's context and returns
 * an updated running count.
 */
package com.quatavia.mobile.design.widgets.videoplayer;

import androidx.compose.foundation.layout.x1;
import androidx.compose.material.q2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import cj.ItemClickListener;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.g1_2;
import kotlinx.coroutines.z0_2;

public final class PlayerIconLambda implements ItemClickListener {
    public final int $r8$classId;
    public final Object $state;

    public PlayerIconLambda(final Object state, final int n) {
        this.$r8$classId = n;
        this.$state = state;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.$r8$classId) {
            case 0: {
                final Composer composer = (Composer) o;
                ComposerImpl composerImpl;
                // Drawing is skipped to the group's end only when the low two bits of the flags
                // equal 2 and the composer reports skipping; for example, flags 6 give 6 & 3 = 2.
                if ((((Integer) o2).intValue() & 0x3) == 0x2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    final Modifier.Companion companion = Modifier.Companion;
                    final float size = 60;
                    final Modifier modifier = x1.c(x1.o(companion, size), size);
                    // The drawable comes from the state's getIconRes, so a different PlayerState
                    // instance shows a different image; the content description is an empty
                    // string.
                    q2_2.a(androidx.compose.ui.graphics.x_2.f, com.facebook.appevents.j_2.o(((PlayerState) this.$state).getIconRes(), composer, 0),
                            "", modifier, composer, 3504, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                final int n = (Integer) o;
                final CoroutineContext.Element element = (CoroutineContext.Element) o2;
                final CoroutineContext.Key key = element.getKey();
                // The collector's own context is looked up by the same key and yields null when it
                // has no entry for that key.
                final CoroutineContext.Element collectElement = ((SafeCollector) this.$state).collectContext.get(key);
                int result;
                if (key == kotlinx.coroutines.u_2.b) {
                    final z0_2 collectJob = (z0_2) collectElement;
                    z0_2 emissionParent = (z0_2) element;
                    // Climb past scope coroutines until the collecting job or a non-scope parent is reached.
                    while (true) {
                        z0_2 parent = null;
                        if (emissionParent == null) {
                            emissionParent = null;
                            break;
                        }
                        if (emissionParent == collectJob || !(emissionParent instanceof kotlinx.coroutines.internal.p_2)) {
                            break;
                        }
                        final kotlinx.coroutines.internal.p_2 scope = (kotlinx.coroutines.internal.p_2) emissionParent;
                        final kotlinx.coroutines.k_2 parentHandle = (kotlinx.coroutines.k_2) g1_2.b.get(scope);
                        if (parentHandle != null) {
                            parent = parentHandle.getParent();
                        }
                        emissionParent = parent;
                    }
                    // If the climb ends anywhere other than the collector's entry, including null
                    // when the collector has an entry, an IllegalStateException is thrown.
                    if (emissionParent != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionParent + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    // The count grows by one only if the collector's entry is non-null, so n = 2
                    // gives 3; if both sides are null, n is returned unchanged.
                    result = collectJob != null ? n + 1 : n;
                } else {
                    // For any other key the element must be the very same object as the
                    // collector's. A match gives n + 1 and a mismatch gives Integer.MIN_VALUE.
                    result = element != collectElement ? Integer.MIN_VALUE : n + 1;
                }
                return result;
            }
        }
    }
}
