/*
 * Runs an image request by casting the loader to RealImageLoader, so any other ImageLoader type
 * throws ClassCastException.
 */
package tv.melsadex.coil

import imaging.ImageLoadRequest

suspend fun ImageLoader.executeBlocking1(request: ImageLoadRequest) = (this as RealImageLoader).execute(request)
