// Stand-in for the Tencent COS SDK's CosXmlProgressListener (com.tencent.cos.xml.listener), which
// is not available here: bytes sent so far out of the whole.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
