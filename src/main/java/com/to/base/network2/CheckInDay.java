package com.to.base.network2;

/**
 * One day of the lottery check-in and its prize.
 */
public class CheckInDay {
    String dayId;
    boolean checked;
    PrizeItem prize;

    public String getDayId() {
        return dayId;
    }

    public boolean isChecked() {
        return checked;
    }

    public PrizeItem getPrize() {
        return prize;
    }
}
