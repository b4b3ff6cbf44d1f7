// Stand-in for the Tencent Cloud core SDK's SessionQCloudCredentials (com.tencent.qcloud.core.auth),
// which is not available here: temporary credentials with their session token. The constructor
// takes the expiry before the start, as its caller (TcCosHelper) passes them.
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials extends QCloudLifecycleCredentials {

    private final String token;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long expiredTime, long startTime) {
        super(secretId, secretKey, startTime, expiredTime);
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
