package com.tormevia.nmg.model.subscrpition

/** A subscription plan as the plan picker shows it: its title, the line under it and its price. */
data class SkuDetail(val title: String, val subtitle: String, val price: String)
