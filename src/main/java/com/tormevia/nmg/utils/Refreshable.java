/*
 * Single-method contract: implementers supply reset().
 */
package com.tormevia.nmg.utils;

public interface Refreshable {
    void reset();
}
