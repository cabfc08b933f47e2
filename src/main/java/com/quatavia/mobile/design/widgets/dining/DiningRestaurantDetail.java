/*
 * Read-only view of one restaurant's details; tags and related articles come back as raw Lists,
 * and the voting option id as a boxed Integer.
 */
package com.quatavia.mobile.design.widgets.dining;

import java.util.List;

public interface DiningRestaurantDetail {
    int getId();

    String getCampaignId();

    String getTitle();

    String getCover();

    String getTel();

    String getAddress();

    String getOpenings();

    List getTags();

    List getRelatedArticleList();

    Integer getVotingItemOptionId();
}
