/*
 * Supplies the title and content strings that InAppPopUpNotificationView receives as its first
 * argument.
 */
package com.quatavia.mobile.design.widgets.inapppopupnotification;

public interface InAppPopUpContent {
    String getTitle();

    String getContent();
}
