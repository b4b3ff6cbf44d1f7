// Stand-in for the Tencent COS SDK's CosXmlServiceException (com.tencent.cos.xml.exception), which
// is not available here: a request the storage service refused, with the service's error code.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    private final String errorCode;

    public CosXmlServiceException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "CosXmlServiceException " + errorCode + ": " + getMessage();
    }
}
