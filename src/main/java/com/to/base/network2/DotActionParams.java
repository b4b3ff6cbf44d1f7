/*
 * Collects the fields of one event report through the Builder and turns them into a request body
 * with toJson; reportDotAction supplies the who value, so the body pairs it with the seven builder
 * fields.
 */
package com.to.base.network2;

import org.json.JSONObject;

/**
 * One UI or ad event reported by {@link WithdrawApi#reportDotAction}. actionId, setActionId and
 * setEventId set the same id: the ids come from one space ("1000000021", "9000000077", ...).
 */
public class DotActionParams {
    String actionId;
    String scene;
    String source;
    String extra;
    String value;
    String errorKey;
    String errorMsg;

    /**
     * Hands the key and value pairs in order to ApiCaller.body; any field the builder never set is
     * passed as null.
     */
    JSONObject toJson(String who) {
        return ApiCaller.body("who", who, "actionId", actionId, "scene", scene, "source", source,
                "extra", extra, "value", value, "errorKey", errorKey, "errorMsg", errorMsg);
    }

    public static class Builder {
        /**
         * The builder owns one instance for its whole life, and build hands out that instance
         * rather than a copy, so setters called after build change the object already returned.
         */
        private final DotActionParams params = new DotActionParams();

        public Builder actionId(String actionId) {
            params.actionId = actionId;
            return this;
        }

        /**
         * setActionId and setEventId both forward here, so whichever of the three calls runs last
         * sets the id.
         */
        public Builder setActionId(String actionId) {
            return actionId(actionId);
        }

        public Builder setEventId(String eventId) {
            return actionId(eventId);
        }

        public Builder setScene(String scene) {
            params.scene = scene;
            return this;
        }

        public Builder setSource(String source) {
            params.source = source;
            return this;
        }

        public Builder setExtra(String extra) {
            params.extra = extra;
            return this;
        }

        public Builder value(String value) {
            params.value = value;
            return this;
        }

        public Builder setErrorKey(String errorKey) {
            params.errorKey = errorKey;
            return this;
        }

        public Builder setErrorMsg(String errorMsg) {
            params.errorMsg = errorMsg;
            return this;
        }

        public DotActionParams build() {
            return params;
        }
    }
}
