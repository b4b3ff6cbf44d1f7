package com.anythink.core.api;

/**
 * Stand-in for TopOn's load/show error. The stand-in is itself the network that answered, so the
 * platform code and message repeat the code and description.
 */
public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformCode() {
        return code;
    }

    public String getPlatformMSG() {
        return desc;
    }

    /** The error as text (it is not a Throwable). */
    public String printStackTrace() {
        return "code:[ " + code + " ]desc:[ " + desc + " ]platformCode:[ " + code + " ]platformMSG:[ " + desc + " ]";
    }
}
