/*
 * Holds lookup tables that turn billing enum constants into fixed case numbers for switch
 * statements. Each table is sized to the enum's value count at runtime and indexed by ordinal, so
 * switches that use it keep working if the constants are reordered.
 */
package com.tormevia.nmg.activity;

import com.tormevia.nmg.viewmodel.BillingClientLifecycle$ClientSetup;
import com.tormevia.nmg.viewmodel.BillingClientLifecycle$PurchaseCallbackState;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$com$tormevia$nmg$viewmodel$BillingClientLifecycle$ClientSetup;
    public static final int[] $SwitchMap$com$tormevia$nmg$viewmodel$BillingClientLifecycle$PurchaseCallbackState;

    static {
        int[] clientSetupMap = new int[BillingClientLifecycle$ClientSetup.values().length];
        // Each entry sits in its own try, so a constant missing at runtime raises a
        // NoSuchFieldError that is skipped; its slot stays 0 and the other entries are still
        // filled in.
        try {
            clientSetupMap[BillingClientLifecycle$ClientSetup.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            clientSetupMap[BillingClientLifecycle$ClientSetup.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$tormevia$nmg$viewmodel$BillingClientLifecycle$ClientSetup = clientSetupMap;
        // For example, UPLOADING_FAILED maps to 3 whatever its ordinal is, and any constant not
        // listed here reads as 0, which matches no case number.
        int[] purchaseStateMap = new int[BillingClientLifecycle$PurchaseCallbackState.values().length];
        try {
            purchaseStateMap[BillingClientLifecycle$PurchaseCallbackState.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            purchaseStateMap[BillingClientLifecycle$PurchaseCallbackState.UPLOADING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            purchaseStateMap[BillingClientLifecycle$PurchaseCallbackState.UPLOADING_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            purchaseStateMap[BillingClientLifecycle$PurchaseCallbackState.UPLOADING_SUCCESS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$tormevia$nmg$viewmodel$BillingClientLifecycle$PurchaseCallbackState = purchaseStateMap;
    }
}
