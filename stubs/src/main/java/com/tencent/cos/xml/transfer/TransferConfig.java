// Stand-in for the Tencent COS SDK's TransferConfig (com.tencent.cos.xml.transfer), which is not
// available here. Its caller sets nothing, and the stand-in always uploads a file in one piece.
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
