/*
 * Filled once when the class loads and held in a final field. The numbering follows SUCCESS,
 * LOADING, ERROR, EMPTY rather than the declaration order, so EMPTY (ordinal 2) maps to 4 and
 * ERROR (ordinal 3) maps to 3.
 */
package com.tormevia.nmg.journey.widget;

// Maps LoadDataStatus ordinals to switch case indices.
public abstract class LoadDataStatusMapping {
   public static final int[] $SwitchMap$com$tormevia$nmg$journey$widget$LoadDataStatus;

   static {
      // Sized to the enum so every ordinal has a slot; any slot left unset, including one whose
      // constant is missing at run time and whose NoSuchFieldError is caught, stays 0.
      int[] mapping = new int[LoadDataStatus.values().length];
      try {
         mapping[LoadDataStatus.SUCCESS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[LoadDataStatus.LOADING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[LoadDataStatus.ERROR.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[LoadDataStatus.EMPTY.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$tormevia$nmg$journey$widget$LoadDataStatus = mapping;
   }
}
