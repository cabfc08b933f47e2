/*
 * Gson fills one floating action button's setup from JSON: its type, its media, the landing URL,
 * the button title, the analytics event name and dimension, and a start and end time kept as raw
 * strings.
 */
package com.tormevia.nmg.model.floatingaction

import com.google.gson.annotations.SerializedName

import tracking.FloatingActionTrackingInfo

/**
 * mediaResource, landingURL, gaEventName and gaDimension implement FloatingActionTrackingInfo, so
 * this object can be passed wherever that interface is expected.
 */
class FloatingActionConfiguration(
    @SerializedName("id")
    val id: Long,

    @SerializedName("type")
    val type: String,

    @SerializedName("media_type")
    val mediaType: String,

    @SerializedName("media_resource")
    override val mediaResource: String,

    @SerializedName("landing_url")
    override val landingURL: String,

    @SerializedName("btn_title")
    val btnTitle: String,

    @SerializedName("ga_event_name")
    override val gaEventName: String,

    @SerializedName("ga_dimension")
    override val gaDimension: String,

    @SerializedName("start_time")
    val startTime: String,

    @SerializedName("end_time")
    val endTime: String,
) : FloatingActionTrackingInfo
