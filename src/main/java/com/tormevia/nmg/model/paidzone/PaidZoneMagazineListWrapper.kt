/*
 * A PaidZoneListWrapper variant carrying MagazineWrapper items and a fixed hasSubscribed flag; the
 * download-state flag and index can change later and default to false and null.
 */
package com.tormevia.nmg.model.paidzone

import com.tormevia.nmg.model.magazine.MagazineWrapper

class PaidZoneMagazineListWrapper(
    val data: MutableList<MagazineWrapper>,
    val hasSubscribed: Boolean,
    var isUpdateDownloadState: Boolean = false,
    var updateDownloadStateIndex: Int? = null,
) : PaidZoneListWrapper()
