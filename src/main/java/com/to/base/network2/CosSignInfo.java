package com.to.base.network2;

/**
 * Raw result of the storage credential request: the HTTP status and, when the server accepted
 * the request, the JSON text of the reply's data.
 */
public class CosSignInfo {
    public int code;
    public String body;
    boolean accepted;

    public boolean isSuccessful() {
        return code >= 200 && code < 300 && accepted;
    }
}
