/*
 * Declares no members; DiningSheetComposable stores one in its onClick field.
 */
package com.quatavia.mobile.design.widgets.dining;

public interface DiningMarker {
}
