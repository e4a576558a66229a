package com.zaldatia.jzs.bean;

/**
 * EventBus message of the column screens: ColumnListActivity reloads on tag 1,
 * ColumnConfirmOrderActivity closes (posting tag 1) on tag 2.
 */
public class CommMessage {

    private int tag;

    public CommMessage(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
