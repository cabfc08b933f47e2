/*
 * Three distinct int codes, 0 to 2, named for the working header, the expired header and normal
 * subscription history items.
 */
package com.tormevia.nmg.model.subscrpition;

public final class HistoryWrapperKt {
    public static final int SUBC_ITEM_HEADER_EXPIRED = 1;
    public static final int SUBC_ITEM_HEADER_WORKING = 0;
    public static final int SUBC_ITEM_NORMAL = 2;
}
