/*
 * Lets a screen hand out the toolbar view model that reacts to back clicks.
 */
package com.tormevia.nmg.viewmodel;

public interface ToolbarProvider {
    ToolbarWithBackViewModel getToolbar();
}
