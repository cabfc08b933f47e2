/*
 * A no-op callback object: invoking it runs nothing and returns Unit.
 */
package com.quatavia.mobile.design.widgets.videoplayer

internal object VideoPlayerControlInitViewYTAction : (() -> Unit){
    override fun invoke() {
        //empty
    }
}
