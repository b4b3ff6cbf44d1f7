// Stand-in for the Tencent COS SDK's CosXmlClientException (com.tencent.cos.xml.exception), which
// is not available here: a request that failed on the client's side, with its error code.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public final int errorCode;

    public CosXmlClientException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
