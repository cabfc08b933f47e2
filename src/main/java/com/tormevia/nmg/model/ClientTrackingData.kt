package com.tormevia.nmg.model

/**
 * One client-tracking report: the kind of entity seen or clicked and its id.
 */
data class ClientTrackingData(
    val entityType: ClientTrackerEntityType,
    val entityId: String?
)
