/*
 * Holds an in-app link error as a single ErrorData value.
 */
package com.tormevia.nmg.model

data class NMGInAppLinkError(val error: ErrorData)
