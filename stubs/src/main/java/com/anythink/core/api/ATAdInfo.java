package com.anythink.core.api;

/**
 * Stand-in for TopOn's info on a filled ad: which network filled it and under which placement.
 * The stand-in fills every ad itself, so the firm id is {@link #STAND_IN_FIRM_ID} and the network
 * placement is the TopOn placement.
 */
public class ATAdInfo {
    public static final int STAND_IN_FIRM_ID = 0;

    private final int networkFirmId;
    private final String networkPlacementId;

    public ATAdInfo(int networkFirmId, String networkPlacementId) {
        this.networkFirmId = networkFirmId;
        this.networkPlacementId = networkPlacementId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{" + networkFirmId + ", " + networkPlacementId + "}";
    }
}
