/*
 * A PaidZoneListWrapper variant carrying a mutable list of Columnist entries.
 */
package com.tormevia.nmg.model.paidzone

import com.tormevia.nmg.model.columnist.Columnist

class PaidZoneAuthorListWrapper(val data: MutableList<Columnist>) : PaidZoneListWrapper()
