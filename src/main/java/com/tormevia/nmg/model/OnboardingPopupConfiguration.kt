package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

/**
 * One dynamic component of type onboarding-popup: the popup's image, button title, landing URL
 * and analytics fields, in the same shape as the floating action configuration.
 */
class OnboardingPopupConfiguration(
    @SerializedName("id")
    val id: Long,

    @SerializedName("type")
    val type: String,

    @SerializedName("media_type")
    val mediaType: String,

    @SerializedName("media_resource")
    val mediaResource: String,

    @SerializedName("landing_url")
    val landingURL: String,

    @SerializedName("btn_title")
    val btnTitle: String,

    @SerializedName("ga_event_name")
    val gaEventName: String,

    @SerializedName("ga_dimension")
    val gaDimension: String,

    @SerializedName("start_time")
    val startTime: String,

    @SerializedName("end_time")
    val endTime: String,
)
