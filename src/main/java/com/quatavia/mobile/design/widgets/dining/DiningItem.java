/*
 * Read-only contract for a listed dining entry: id, title, address and cover.
 */
package com.quatavia.mobile.design.widgets.dining;

public interface DiningItem {
    int getId();

    String getTitle();

    String getAddress();

    String getCover();

}
