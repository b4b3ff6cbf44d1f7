package com.to.base.network2;

/**
 * One withdraw record.
 */
public class WithdrawRecordItem {
    long timestamp;
    String serialNum;
    String cashAmount;
    String status;

    /**
     * Milliseconds.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    /**
     * Display text of the order state.
     */
    public String getStatus() {
        return status;
    }
}
