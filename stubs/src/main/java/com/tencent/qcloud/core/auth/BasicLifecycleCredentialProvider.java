// Stand-in for the Tencent Cloud core SDK's BasicLifecycleCredentialProvider
// (com.tencent.qcloud.core.auth), which is not available here. It keeps the credentials it was last
// given and asks the subclass for new ones only when there are none or they no longer hold.
package com.tencent.qcloud.core.auth;

public abstract class BasicLifecycleCredentialProvider {

    private QCloudLifecycleCredentials credentials;

    /**
     * Fetches new credentials; null when none can be had.
     */
    protected abstract QCloudLifecycleCredentials fetchNewCredentials();

    public synchronized QCloudLifecycleCredentials getCredentials() {
        if (credentials == null || !credentials.isValid()) {
            credentials = fetchNewCredentials();
        }
        return credentials;
    }
}
