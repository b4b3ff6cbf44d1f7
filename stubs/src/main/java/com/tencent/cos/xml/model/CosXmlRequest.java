// Stand-in for the Tencent COS SDK's CosXmlRequest (com.tencent.cos.xml.model), which is not
// available here: an upload of a local file to a bucket under a key.
package com.tencent.cos.xml.model;

public class CosXmlRequest {

    private final String bucket;
    private final String cosPath;
    private final String srcPath;

    public CosXmlRequest(String bucket, String cosPath, String srcPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }

    public String getSrcPath() {
        return srcPath;
    }
}
