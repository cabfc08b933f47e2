package com.tormevia.nmg.activity.daldatix

import com.tormevia.nmg.model.StatusResult
import com.tormevia.nmg.net.RepositoryImp

/**
 * Builds a new RepositoryImp on every call and suspends until warrantDaldatixMember returns.
 */
private suspend fun onConfirm(): StatusResult {
    val status = RepositoryImp().warrantDaldatixMember()
    return status
}
