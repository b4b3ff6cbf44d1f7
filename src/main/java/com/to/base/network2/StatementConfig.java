package com.to.base.network2;

/**
 * The app statement: whether to show it, its text and the agreement and privacy pages.
 */
public class StatementConfig {
    boolean show;
    String userAgreementUrl;
    String privacyPolicyUrl;
    String detail;

    public boolean shouldShow() {
        return show;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getDetail() {
        return detail;
    }
}
