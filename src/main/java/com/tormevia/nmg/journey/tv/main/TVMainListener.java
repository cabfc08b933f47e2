package com.tormevia.nmg.journey.tv.main;

/**
 * Declares no members.
 */
public interface TVMainListener {
}
