package com.tormevia.nmg.activity.daldatix

import com.tormevia.nmg.model.StatusResult
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.launchInGlobalScope

/**
 * Builds a new RepositoryImp on every call and suspends until warrantDaldatixMember returns.
 */
private suspend fun onConfirm(): StatusResult {
    val status = RepositoryImp().warrantDaldatixMember()
    return status
}

/**
 * Runs onConfirm on the main scope, for the product dialog's confirm button.
 */
fun launchOnConfirm() = launchInGlobalScope { onConfirm() }
