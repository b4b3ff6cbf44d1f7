// Stand-in for the Tencent Cloud core SDK's QCloudLifecycleCredentials (com.tencent.qcloud.core.auth),
// which is not available here: storage credentials that hold only between a start and an expiry
// time (epoch seconds).
package com.tencent.qcloud.core.auth;

public abstract class QCloudLifecycleCredentials {

    private final String secretId;
    private final String secretKey;
    private final long startTime;
    private final long expiredTime;

    protected QCloudLifecycleCredentials(String secretId, String secretKey, long startTime, long expiredTime) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.startTime = startTime;
        this.expiredTime = expiredTime;
    }

    public String getSecretId() {
        return secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    /**
     * True while the current time lies within the credentials' start and expiry.
     */
    public boolean isValid() {
        long now = System.currentTimeMillis() / 1000;
        return now >= startTime && now < expiredTime;
    }
}
