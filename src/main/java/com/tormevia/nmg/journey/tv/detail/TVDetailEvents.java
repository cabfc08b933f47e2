/*
 * Empty interface with no members; implementing it requires no methods.
 */
package com.tormevia.nmg.journey.tv.detail;

public interface TVDetailEvents {
}
