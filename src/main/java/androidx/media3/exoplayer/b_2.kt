/*
 * Runs one queued action picked by a, applying the int b to the target c, which must have the type
 * that action casts it to or the cast throws. Actions 0, 1 and 5 run the same focus-change
 * decision tree against three different listener and player types. They call the manager's b or a
 * method and report the change to the player through W0, K0 or H0 respectively. Action 2 replaces
 * a BottomNavigationView's bottom padding, 3 hands b to an IntCallback, and 4 sets an image
 * resource on a close button. Every other a value, including negatives, calls JZMediaSystem.c with
 * c and b.
 */
package androidx.media3.exoplayer

import android.util.Log
import android.widget.ImageView

import callback.IntCallback

import cn.jzvd.JZMediaSystem

import com.google.android.material.bottomnavigation.BottomNavigationView

import logging.LogHelper

import org.prebid.mobile.rendering.mraid.methods.MraidResize

// a selects the task, b is its int argument and c its target.
class b_2(@JvmField val b: Int, @JvmField val a: Int, @JvmField val c: Any?) : Runnable {

    /**
     * The constructor takes b before a, so b_2(x, y, t) runs action y with argument x on target t.
     */
    override fun run() {
        when (a) {
            // c must be a c_2 whose own field c holds a d_2; the manager's g is then cast to a0_2,
            // and a non-null g of any other type throws ClassCastException.
            0 -> {
                val focusManager = (c as c_2).c as d_2
                val focusChange = b
                // Four values are handled: -3 only calls focusManager.b(3); -2 notifies the player
                // and then calls b(2); -1 notifies the player and then calls focusManager.a(); 1
                // calls b(1) before notifying the player. Any other value is only logged.
                if (focusChange != -3 && focusChange != -2) {
                    if (focusChange != -1) {
                        if (focusChange != 1) {
                            LogHelper.logWithValue(focusChange, "Unknown focus change type: ", "AudioFocusManager")
                        } else {
                            // Here the manager call comes before the player call, the reverse of
                            // the -2 and -1 branches.
                            focusManager.b(1)
                            val listener = focusManager.g as a0_2?
                            if (listener != null) {
                                val player = listener.a
                                player.W0(1, 1, player.o())
                            }
                        }
                    } else {
                        // A null listener skips only the player call; focusManager.a() below still
                        // runs.
                        val listener = focusManager.g as a0_2?
                        if (listener != null) {
                            val player = listener.a
                            val playWhenReady = player.o()
                            // The second argument is 2 when player.o() is true and 1 otherwise, so
                            // with o() true this calls W0(-1, 2, true).
                            player.W0(-1, if (playWhenReady) 2 else 1, playWhenReady)
                        }
                        focusManager.a()
                    }
                } else if (focusChange != -2) {
                    // Reached only for -3, which never notifies the player.
                    focusManager.b(3)
                } else {
                    val listener = focusManager.g as a0_2?
                    if (listener != null) {
                        val player = listener.a
                        val playWhenReady = player.o()
                        // Same form as the -1 branch but with 0 first: with o() false this calls
                        // W0(0, 1, false), and b(2) follows even when the listener is null.
                        player.W0(0, if (playWhenReady) 2 else 1, playWhenReady)
                    }
                    focusManager.b(2)
                }
            }
            // Same decision tree as action 0, except that g is cast to
            // com.google.android.exoplayer2.s0_2 and the player method is K0.
            1 -> {
                val focusManager = (c as c_2).c as d_2
                val focusChange = b
                if (focusChange != -3 && focusChange != -2) {
                    if (focusChange != -1) {
                        if (focusChange != 1) {
                            // Unknown values go to t_2.x together with 38, the message and the
                            // tag, instead of to LogHelper.
                            androidx.fragment.app.t_2.x(38, focusChange, "Unknown focus change type: ", "AudioFocusManager")
                        } else {
                            focusManager.b(1)
                            val listener = focusManager.g as com.google.android.exoplayer2.s0_2?
                            if (listener != null) {
                                val player = listener.a
                                player.K0(1, 1, player.o())
                            }
                        }
                    } else {
                        val listener = focusManager.g as com.google.android.exoplayer2.s0_2?
                        if (listener != null) {
                            val player = listener.a
                            val playWhenReady = player.o()
                            player.K0(-1, if (playWhenReady) 2 else 1, playWhenReady)
                        }
                        focusManager.a()
                    }
                } else if (focusChange != -2) {
                    focusManager.b(3)
                } else {
                    val listener = focusManager.g as com.google.android.exoplayer2.s0_2?
                    if (listener != null) {
                        val player = listener.a
                        val playWhenReady = player.o()
                        player.K0(0, if (playWhenReady) 2 else 1, playWhenReady)
                    }
                    focusManager.b(2)
                }
            }
            2 -> (c as BottomNavigationView).let {
                val paddingLeft: Int = it.getPaddingLeft()
                val paddingTop: Int = it.getPaddingTop()
                val paddingRight: Int = it.getPaddingRight()
                // Left, top and right padding are read back and passed unchanged, so only the
                // bottom inset changes, to b pixels.
                it.setPadding(paddingLeft, paddingTop, paddingRight, b)
            }
            3 -> (c as IntCallback).accept(b)
            4 -> (c as MraidResize).f.let {
                // b is used as a drawable resource id; when f is null or any view other than an
                // ImageView, nothing changes and only an error is logged.
                if (it is ImageView) {
                    (it as ImageView).setImageResource(b)
                } else {
                    Log.e("Resize", "Close button isn't ImageView")
                }
            }
            // Same decision tree as action 0, with g cast to tv.melsadex.android.exoplayer2.x0_2
            // and the player method H0.
            5 -> {
                val focusManager = (c as c_2).c as d_2
                val focusChange = b
                if (focusChange != -3 && focusChange != -2) {
                    if (focusChange != -1) {
                        if (focusChange != 1) {
                            // Unknown values go to a_2.H with the same message and tag.
                            androidx.privacysandbox.ads.adservices.java.internal.a_2.H(focusChange, "Unknown focus change type: ", "AudioFocusManager")
                        } else {
                            focusManager.b(1)
                            val listener = focusManager.g as tv.melsadex.android.exoplayer2.x0_2?
                            if (listener != null) {
                                val player = listener.a
                                player.H0(1, 1, player.o())
                            }
                        }
                    } else {
                        val listener = focusManager.g as tv.melsadex.android.exoplayer2.x0_2?
                        if (listener != null) {
                            val player = listener.a
                            val playWhenReady = player.o()
                            player.H0(-1, if (playWhenReady) 2 else 1, playWhenReady)
                        }
                        focusManager.a()
                    }
                } else if (focusChange != -2) {
                    focusManager.b(3)
                } else {
                    val listener = focusManager.g as tv.melsadex.android.exoplayer2.x0_2?
                    if (listener != null) {
                        val player = listener.a
                        val playWhenReady = player.o()
                        player.H0(0, if (playWhenReady) 2 else 1, playWhenReady)
                    }
                    focusManager.b(2)
                }
            }
            else -> JZMediaSystem.c(c as JZMediaSystem, b)
        }
    }
}
