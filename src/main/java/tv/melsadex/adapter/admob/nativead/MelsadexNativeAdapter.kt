/*
 * Takes an AdMob native mediation request, reads a placement id from the server parameters, builds
 * settings from the mediation extras and asks the Melsadex SDK for a native ad, with this adapter
 * receiving the result. SDK failures are turned into AdMob error codes and sent through the stored
 * load callback. A received ad is handed to a new MelsadexNativeAdMapper, and the outcome returns
 * through onMappingSuccess or onMappingFailed. loadNativeAd must run first, because it sets the
 * context, options and callback that the other methods read.
 */
package tv.melsadex.adapter.admob.nativead

import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.nativead.NativeAdOptions
import tv.melsadex.adapter.admob.MelsadexContextAdapter
import tv.melsadex.sdk.AdOpportunityTrackerView
import tv.melsadex.sdk.NativeAd
import tv.melsadex.sdk.NativeAdListener
import tv.melsadex.sdk.MelsadexMediationSettings
import tv.melsadex.sdk.MelsadexSDK
import tv.melsadex.sdk.loader.AdLoaderError
import tv.melsadex.sdk.mediation.MelsadexAdapterListener

/**
 * Bridges an AdMob native mediation request to a Melsadex native placement and receives the Melsadex ad
 * events itself.
 */
internal class MelsadexNativeAdapter : MelsadexContextAdapter(), NativeAdListener {

    companion object {
        const val TAG = "MelsadexNativeAdapter"
    }

    /**
     * Chosen by the listener key in the request settings, and may be null; it only receives
     * tracker views forwarded from adOpportunityTrackerView.
     */
    private var publisherListener: MelsadexAdapterListener? = null
    private lateinit var context: Context
    private var nativeAd: NativeAd? = null
    private lateinit var nativeAdOptions: NativeAdOptions
    private var mediationAdLoadCallback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>? = null
    private var nativeAdListener: MediationNativeAdCallback? = null
    private var trackerView: AdOpportunityTrackerView? = null

    /**
     * The view is stored even when no publisher listener exists, in which case nothing is
     * forwarded.
     */
    override fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView) {
        this.trackerView = trackerView
        publisherListener?.adOpportunityTrackerView(trackerView)
    }

    override fun loadNativeAd(
        mediationConfiguration: MediationNativeAdConfiguration,
        callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>
    ) {
        this.mediationAdLoadCallback = callback
        context = mediationConfiguration.context
        nativeAdOptions = mediationConfiguration.nativeAdOptions

        val placementId = try {
            // A missing key (the !! throws) and non-numeric text are both caught and give the same
            // invalid-request failure: "123" gives 123, while "12a" or no value aborts the load.
            mediationConfiguration.serverParameters.getString("parameter")!!.toInt()
        } catch (e: Exception) {
            callback.onFailure(AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "PID is null. aborted.", TAG))
            return
        }

        val mediationExtras = mediationConfiguration.mediationExtras
        val mediationSettings = MelsadexMediationSettings.fromBundle(mediationExtras)
        addingContextInfos(mediationSettings)
        publisherListener = setupPublisherListenerIfAvailable(mediationSettings.adRequestSettings.listenerKey)
        // Passing this adapter as listener routes the result to onAdReceived, onAdError or
        // onFailToReceiveAd.
        MelsadexSDK.createNativePlacement(
            context = context,
            placementId = placementId,
            settings = mediationSettings.adPlacementSettings
        ).requestAd(
            settings = mediationSettings.adRequestSettings,
            listener = this
        )
    }

    override fun onAdError(code: Int, description: String) {
        // The AdMob code is picked by matching description against the AdLoaderError constants,
        // and code is not used. For example, a NOT_FILLED description gives
        // ERROR_CODE_MEDIATION_NO_FILL, and unknown text gives ERROR_CODE_INTERNAL_ERROR. If no
        // callback was stored, nothing is reported.
        mediationAdLoadCallback?.onFailure(AdError(
            when (description) {
                AdLoaderError.NETWORK_ERROR -> AdRequest.ERROR_CODE_NETWORK_ERROR
                AdLoaderError.SERVER_ERROR -> AdRequest.ERROR_CODE_INTERNAL_ERROR
                AdLoaderError.FRAUD -> AdRequest.ERROR_CODE_INVALID_REQUEST
                AdLoaderError.NOT_FILLED -> AdRequest.ERROR_CODE_MEDIATION_NO_FILL
                else -> AdRequest.ERROR_CODE_INTERNAL_ERROR
            },
            description,
            TAG
        ))
    }

    override fun onAdReceived(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
        // The mapper is not kept here; the adapter learns its outcome only through
        // onMappingSuccess (reached from loadIcon) or onMappingFailed.
        MelsadexNativeAdMapper(context, nativeAd, nativeAdOptions, this)
    }

    /**
     * Left empty, so impressions and clicks from the SDK are not passed to AdMob by these methods.
     */
    override fun onAdImpression() {
    }

    override fun onAdClicked() {
    }

    /**
     * Uses the same string-to-code table as onAdError, keyed by failReason.
     */
    override fun onFailToReceiveAd(failReason: String) {
        mediationAdLoadCallback?.onFailure(AdError(
            when (failReason) {
                AdLoaderError.NETWORK_ERROR -> AdRequest.ERROR_CODE_NETWORK_ERROR
                AdLoaderError.SERVER_ERROR -> AdRequest.ERROR_CODE_INTERNAL_ERROR
                AdLoaderError.FRAUD -> AdRequest.ERROR_CODE_INVALID_REQUEST
                AdLoaderError.NOT_FILLED -> AdRequest.ERROR_CODE_MEDIATION_NO_FILL
                else -> AdRequest.ERROR_CODE_INTERNAL_ERROR
            },
            failReason,
            TAG
        ))
    }

    fun onMappingFailed(reason: String?) {
        when (reason) {
            // A null reason is replaced by the fixed text "Mapping failed", which becomes the
            // message and goes through the same table, reaching ERROR_CODE_INTERNAL_ERROR unless
            // it equals one of the constants.
            null -> {
                mediationAdLoadCallback?.onFailure(AdError(
                    when ("Mapping failed") {
                        AdLoaderError.NETWORK_ERROR -> AdRequest.ERROR_CODE_NETWORK_ERROR
                        AdLoaderError.SERVER_ERROR -> AdRequest.ERROR_CODE_INTERNAL_ERROR
                        AdLoaderError.FRAUD -> AdRequest.ERROR_CODE_INVALID_REQUEST
                        AdLoaderError.NOT_FILLED -> AdRequest.ERROR_CODE_MEDIATION_NO_FILL
                        else -> AdRequest.ERROR_CODE_INTERNAL_ERROR
                    },
                    "Mapping failed",
                    TAG
                ))
            }
            else -> {
                mediationAdLoadCallback?.onFailure(AdError(
                    when (reason) {
                        AdLoaderError.NETWORK_ERROR -> AdRequest.ERROR_CODE_NETWORK_ERROR
                        AdLoaderError.SERVER_ERROR -> AdRequest.ERROR_CODE_INTERNAL_ERROR
                        AdLoaderError.FRAUD -> AdRequest.ERROR_CODE_INVALID_REQUEST
                        AdLoaderError.NOT_FILLED -> AdRequest.ERROR_CODE_MEDIATION_NO_FILL
                        else -> AdRequest.ERROR_CODE_INTERNAL_ERROR
                    },
                    reason,
                    TAG
                ))
            }
        }
    }

    fun onMappingSuccess(adMapper: MelsadexNativeAdMapper) {
        // The callback AdMob returns is kept for later ad events; if no load callback was stored,
        // this stays null.
        nativeAdListener = mediationAdLoadCallback?.onSuccess(adMapper)
    }
}
