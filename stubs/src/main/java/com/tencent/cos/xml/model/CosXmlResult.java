// Stand-in for the Tencent COS SDK's CosXmlResult (com.tencent.cos.xml.model), which is not
// available here: the answer to a request and the stored object's access URL.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String accessUrl;
}
