/*
 * Models one in-app popup record, with Gson mapping snake_case JSON keys such as start_time onto
 * camelCase fields; Serializable allows Java serialization of it.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InAppPopups(
    val id: Int,
    val status: Int,
    @SerializedName("start_time")
    val startTime: String,
    @SerializedName("end_time")
    val endTime: String,
    // 频控信息
    @SerializedName("adv_frequency")
    val advFrequency: Int,
    // 最小间隔
    @SerializedName("adv_spacing")
    val advSpacing: Int,
    // 广告数据
    val title: String,
    val content: String,
    // 点击跳转的地址
    @SerializedName("landing_url")
    val landingUrl: String,
    @SerializedName("campaign_name")
    val campaignName: String
) : Serializable
