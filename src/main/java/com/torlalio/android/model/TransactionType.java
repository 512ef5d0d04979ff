package com.torlalio.android.model;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * Filter of the transaction list tabs (全部/待付款/已付款/待退款/已退款), sent as "type" of
 * transaction/list.
 */
@Parcel
public enum TransactionType {
    ALL("0"),
    DAI_FU_KUAN("1"),
    YI_FU_KUAN("2"),
    DAI_TUI_KUAN("3"),
    YI_TUI_KUAN("4");

    private final String type;

    @ParcelConstructor
    TransactionType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
