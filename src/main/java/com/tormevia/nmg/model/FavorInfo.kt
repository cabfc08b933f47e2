/*
 * Holds two version strings, one for onboarding and one for interests.
 */
package com.tormevia.nmg.model

class FavorInfo(val onboarding_version: String, val interest_version: String)
