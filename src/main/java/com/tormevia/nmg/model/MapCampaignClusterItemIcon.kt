/*
 * Holds a drawable resource id for an icon, sized 45 by 66 by default.
 */
package com.tormevia.nmg.model

class MapCampaignClusterItemIcon constructor(var iconDrawableId: Int, var iconWidth: Int = 45, var iconHeight: Int = 66)
