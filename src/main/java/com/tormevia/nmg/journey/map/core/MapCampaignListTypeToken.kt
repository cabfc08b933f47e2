/*
 * Lets Gson deserialize a JSON array into List<MapCampaignItemDataDTO>, keeping its element type.
 */
package com.tormevia.nmg.journey.map.core

import com.google.gson.reflect.TypeToken
import com.tormevia.nmg.model.MapCampaignItemDataDTO

class MapCampaignListTypeToken : TypeToken<List<MapCampaignItemDataDTO>>()
