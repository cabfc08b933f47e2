/*
 * An empty interface with no members, usable only as a marker type.
 */
package com.tormevia.nmg.fragment;

public interface SearchListener {
}
