/*
 * Holds an icon image URL, with the same 45 by 66 default size as the drawable-based icon.
 */
package com.tormevia.nmg.model

class MapCampaignClusterItemUrlIcon constructor(var iconUrl: String,
                                                var iconWidth: Int = 45,
                                                var iconHeight: Int = 66)
