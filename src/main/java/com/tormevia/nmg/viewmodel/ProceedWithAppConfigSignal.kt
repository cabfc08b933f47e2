/*
 * Forwards the given InitInfo config on skipSignal, suspending in emit until the flow takes it.
 */
package com.tormevia.nmg.viewmodel

import com.tormevia.nmg.model.InitInfo
import com.tormevia.nmg.utils.AppUtils

private suspend fun SplashViewModel.proceedWithAppConfigSignal(config: InitInfo){
    val packageMigrationMap = AppUtils.packageMigrationMap
    skipSignal.emit(config)
}
