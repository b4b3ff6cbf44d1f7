// Stand-in for the Tencent COS SDK's COSXMLUploadTask (com.tencent.cos.xml.transfer), which is not
// available here. It runs one put on a worker thread and reports stages, progress and the result
// there. The listeners are set after the task has started, so a listener set late is told the
// current stage, and the result once the put is over.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

public class COSXMLUploadTask implements Runnable {

    private final CosXmlService service;
    private final CosXmlRequest request;

    private TransferState state = TransferState.WAITING;
    private TransferStateListener stateListener;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;
    private boolean resultDelivered;

    COSXMLUploadTask(CosXmlService service, CosXmlRequest request) {
        this.service = service;
        this.request = request;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        TransferState current;
        synchronized (this) {
            stateListener = listener;
            current = state;
        }
        if (listener != null) {
            listener.onStateChanged(current);
        }
    }

    public synchronized void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            resultListener = listener;
        }
        deliverResult();
    }

    @Override
    public void run() {
        changeState(TransferState.IN_PROGRESS);
        CosXmlResult putResult = null;
        CosXmlClientException clientError = null;
        CosXmlServiceException serviceError = null;
        try {
            putResult = service.putObject(request, new CosXmlProgressListener() {
                @Override
                public void onProgress(long complete, long target) {
                    CosXmlProgressListener listener;
                    synchronized (COSXMLUploadTask.this) {
                        listener = progressListener;
                    }
                    if (listener != null) {
                        listener.onProgress(complete, target);
                    }
                }
            });
        } catch (CosXmlClientException e) {
            clientError = e;
        } catch (CosXmlServiceException e) {
            serviceError = e;
        }
        synchronized (this) {
            result = putResult;
            clientException = clientError;
            serviceException = serviceError;
        }
        changeState(putResult != null ? TransferState.COMPLETED : TransferState.FAILED);
        deliverResult();
    }

    private void changeState(TransferState newState) {
        TransferStateListener listener;
        synchronized (this) {
            state = newState;
            listener = stateListener;
        }
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

    /**
     * Hands the result to the result listener once both are there, and only once.
     */
    private void deliverResult() {
        CosXmlResultListener listener;
        synchronized (this) {
            boolean over = state == TransferState.COMPLETED || state == TransferState.FAILED;
            if (!over || resultListener == null || resultDelivered) {
                return;
            }
            resultDelivered = true;
            listener = resultListener;
        }
        if (result != null) {
            listener.onSuccess(request, result);
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }
}
