// Stand-in for the Tencent COS SDK's TransferState (com.tencent.cos.xml.transfer), which is not
// available here: the stages of an upload task.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING,
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
