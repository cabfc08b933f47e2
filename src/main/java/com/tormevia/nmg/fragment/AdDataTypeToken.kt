package com.tormevia.nmg.fragment

import com.google.gson.reflect.TypeToken
import com.tormevia.nmg.model.AdData

// MARK: - ADS
class AdDataTypeToken : TypeToken<AdData>()
