/*
 * Four loading states of a data view; getEntries returns one cached list of them, built once from
 * values().
 */
package com.tormevia.nmg.journey.widget;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadDataStatus {
   SUCCESS,
   LOADING,
   EMPTY,
   ERROR;

   public static EnumEntries<LoadDataStatus> getEntries() {
      return $ENTRIES;
   }

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
