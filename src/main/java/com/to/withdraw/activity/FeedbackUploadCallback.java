/*
 * Records the upload result for one feedback image, keyed by its local path. Success replaces the
 * map value with the remote URL and failure removes the entry. Either way, the activity is then
 * told that this path has finished uploading.
 */
package com.to.withdraw.activity;

import com.to.withdraw.helper.TcCosHelper;

class FeedbackUploadCallback implements TcCosHelper.UploadCallback {

    final ToWithdrawFeedbackActivity activity;
    final String path;

    FeedbackUploadCallback(ToWithdrawFeedbackActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onUploadFailed(int code, String msg) {
        // 上报文件失败，去除key
        if (activity.imagePathMap.containsKey(path)) {
            activity.imagePathMap.remove(path);
        }
        activity.onImageUploadFinished(path);
    }

    @Override
    public void onUploadSuccess(String remoteUrl) {
        // Only an entry still in the map is updated, so a path removed in the meantime is not
        // added back.
        if (activity.imagePathMap.containsKey(path)) {
            activity.imagePathMap.put(path, remoteUrl);
        }
        activity.onImageUploadFinished(path);
    }
}
