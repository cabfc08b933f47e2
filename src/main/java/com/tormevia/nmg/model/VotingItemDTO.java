/*
 * Read-only voting item made of a string id, a title and an image URL.
 */
package com.tormevia.nmg.model;

public interface VotingItemDTO {
    String getId();
    String getTitle();
    String getImageUrl();
}
