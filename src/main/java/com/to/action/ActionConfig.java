/*
 * Carries the attribution settings: the mode in actionType, the channel, and the keys each SDK
 * handler needs. Instances come only from ActionConfigBuilder, whose chained setters fill fields
 * that the private constructor copies across in build(). toString renders the settings for debug
 * logs and lists the SDK keys only in SDK mode.
 */
package com.to.action;

import android.support.annotation.NonNull;

public final class ActionConfig {
    /**
     * A value of 1 selects API attribution and 2 selects SDK attribution; ToActionManager treats
     * any other value as attribution off.
     */
    public int actionType;

    /**
     * Passed to the SDKs as their channel and, in mode 2, used by ToActionManager to pick which
     * handler to build.
     */
    public String channel;

    public String jrttAppId;

    public String gdtUserActionSetId;
    public String gdtAppSecretKey;

    public String kshouAppId;
    public String kshouAppName;

    public String pddAppId;
    public String pddAppSecret;

    @NonNull
    @Override
    public String toString() {
        String actionTypeDesc;
        // Values other than 1 and 2, including the default 0, fall through to the unused label.
        if (1 == actionType) {
            actionTypeDesc = "API归因";
        } else if (2 == actionType) {
            actionTypeDesc = "SDK归因";
        } else {
            actionTypeDesc = "未使用归因";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("actionType:[" + actionType + "(" + actionTypeDesc + ")]");
        sb.append("\n");
        sb.append("channel:[" + channel + "]");
        // SDK keys are printed only in mode 2, because ApiAction reads none of them.
        if (2 == actionType) {
            sb.append("\n"
                    + "jrttAppId:[" + jrttAppId + "]\n"
                    + "gdtUserActionSetId:[" + gdtUserActionSetId + "]\n"
                    + "gdtAppSecretKey:[" + gdtAppSecretKey + "]\n"
                    + "kshouAppId:[" + kshouAppId + "]\n"
                    + "kshouAppName:[" + kshouAppName + "]\n"
                    + "pddAppId:[" + pddAppId + "]\n"
                    + "pddAppSecret:[" + pddAppSecret + "]"
            );
        }
        return sb.toString();
    }

    /**
     * Private, so build() is the only way to get an instance; fields left unset on the builder
     * stay null, or 0 for actionType.
     */
    private ActionConfig(final ActionConfigBuilder builder) {
        actionType = builder.actionType;
        channel = builder.channel;
        jrttAppId = builder.jrttAppId;
        gdtUserActionSetId = builder.gdtUserActionSetId;
        gdtAppSecretKey = builder.gdtAppSecretKey;
        kshouAppId = builder.kshouAppId;
        kshouAppName = builder.kshouAppName;
        pddAppId = builder.pddAppId;
        pddAppSecret = builder.pddAppSecret;
    }

    /**
     * Each setter returns the builder itself so calls chain, and a later call to the same setter
     * overwrites the earlier values.
     */
    public static class ActionConfigBuilder {
        public int actionType;

        private String channel;

        private String jrttAppId;

        private String gdtUserActionSetId;
        private String gdtAppSecretKey;

        private String kshouAppId;
        private String kshouAppName;

        private String pddAppId;
        private String pddAppSecret;

        private ActionConfigBuilder() {
        }

        public static ActionConfigBuilder create() {
            return new ActionConfigBuilder();
        }

        public ActionConfigBuilder setActionType(int actionType) {
            this.actionType = actionType;
            return this;
        }

        public ActionConfigBuilder setPdd(String pddAppId, String pddAppSecret) {
            this.pddAppId = pddAppId;
            this.pddAppSecret = pddAppSecret;
            return this;
        }

        public ActionConfigBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public ActionConfigBuilder setJrttAppId(String jrttAppId) {
            this.jrttAppId = jrttAppId;
            return this;
        }

        public ActionConfigBuilder setGdt(String gdtUserActionSetId, String gdtAppSecretKey) {
            this.gdtUserActionSetId = gdtUserActionSetId;
            this.gdtAppSecretKey = gdtAppSecretKey;
            return this;
        }

        public ActionConfigBuilder setKshou(String kshouAppId, String kshouAppName) {
            this.kshouAppId = kshouAppId;
            this.kshouAppName = kshouAppName;
            return this;
        }

        public ActionConfig build() {
            return new ActionConfig(this);
        }
    }
}
