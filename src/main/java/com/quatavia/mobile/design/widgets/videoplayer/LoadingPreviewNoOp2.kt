/*
 * Empty Function0 singleton; the loading preview passes it as onFullScreenClick.
 */
package com.quatavia.mobile.design.widgets.videoplayer

internal object LoadingPreviewNoOp2 : Function0<Unit> { override fun invoke() {} }
