// Stand-in for the Tencent COS SDK's TransferManager (com.tencent.cos.xml.transfer), which is not
// available here: starts each upload as a task on its own worker thread.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.CosXmlRequest;

public class TransferManager {

    private final CosXmlService cosXmlService;

    public TransferManager(CosXmlService cosXmlService, TransferConfig transferConfig) {
        this.cosXmlService = cosXmlService;
    }

    /**
     * Uploads the local file at srcPath to the bucket under cosPath. The stand-in keeps no
     * partial uploads, so an upload id cannot resume anything and every upload starts afresh.
     */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(cosXmlService, new CosXmlRequest(bucket, cosPath, srcPath));
        Thread thread = new Thread(task, "cos-upload");
        thread.setDaemon(true);
        thread.start();
        return task;
    }
}
