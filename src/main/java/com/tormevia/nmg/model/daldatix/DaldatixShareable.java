/*
 * Contract for an item that can hand out a share title and a share link.
 */
package com.tormevia.nmg.model.daldatix;

public interface DaldatixShareable {
    String getShare_title();
    String getShare_link();
}
