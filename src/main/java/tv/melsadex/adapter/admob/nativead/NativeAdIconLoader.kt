/*
 * Fetches the native ad's icon for the mapper and sets it as an AdIcon when the fetch succeeds, or
 * logs the error to both loggers when it fails. Mapping success is reported on the Melsadex
 * dispatcher in either case, so a failed icon still completes the load without an icon.
 */
package tv.melsadex.adapter.admob.nativead

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import request.ErrorResult
import request.ImageRequestBuilder
import request.SuccessResult
import com.facebook.appevents.cloudbridge.ImageLoaderCache
import kotlinx.coroutines.withContext
import logging.SumoLogger
import tv.melsadex.coil.ImageLoaderBuilder
import tv.melsadex.sdk.utils.MelsadexDispatchers
import tv.melsadex.sdk.utils.logger.MelsadexLog

suspend fun MelsadexNativeAdMapper.loadIcon() {
    // The first call builds a loader and caches it, and later calls reuse the cached one.
    val imageLoader = ImageLoaderCache.imageLoader ?: ImageLoaderBuilder(context).build().also {
        ImageLoaderCache.imageLoader = it
    }

    val request = ImageRequestBuilder(context)
        .data(nativeAd.icon?.url)
        .build()

    when (val result = imageLoader.execute(request)) {
        is SuccessResult -> {
            // A drawable that is not a BitmapDrawable gives a null bitmap, and that null is still
            // wrapped.
            val bitmap = (result.drawable as? BitmapDrawable)?.bitmap
            this.icon = AdIcon(
                drawable = BitmapDrawable(context.resources, bitmap),
                uri = Uri.parse(nativeAd.icon?.url)
            )
        }
        is ErrorResult -> {
            MelsadexLog.e(
                "MelsadexNativeAdMapper",
                "Failed to get icon ${nativeAd.icon?.url} : ${result.throwable.message}"
            )
            SumoLogger.latestInstance?.logError(
                "MelsadexNativeAdMapper.mapNativeAd",
                "Admob failed to get icon ${nativeAd.icon?.url}",
                result.throwable
            )
        }
    }

    // Reached after both result branches.
    withContext(MelsadexDispatchers.dispatcher) {
        adapter.onMappingSuccess(this@loadIcon)
    }
}
