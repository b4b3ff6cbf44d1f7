/*
 * Adds one picked image to the feedback form. It resolves the Uri to a file path and re-saves the
 * image as JPEG under the obb directory, or under the external storage root when there is none. If
 * the copy is new and under the size limit, it records the copy in imagePathMap, shows it and
 * starts its upload. Each rejection shows a toast and leaves the map unchanged.
 */
package com.to.withdraw.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.to.base.common.FileUtil;
import com.to.base.common.ToastUtils;
import com.to.withdraw.R;

import java.io.File;

class FeedbackImageLoadRunnable implements Runnable {

    final ToWithdrawFeedbackActivity activity;
    final Uri uri;

    FeedbackImageLoadRunnable(ToWithdrawFeedbackActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        try {
            String realPath = FileUtil.getPathFromUri(activity, uri);
            if (TextUtils.isEmpty(realPath)) {
                return;
            }
            File realFile = new File(realPath);
            String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Only the source file's name is kept, so sources with the same name map to one
            // target. For example, .../DCIM/a.png becomes <obbDir>/a.png.
            String fixFilePath = (activity.getObbDir() == null ? rootDir : activity.getObbDir().getAbsolutePath()) + File.separator + realFile.getName();
            // The map is keyed by the target path, so an image already added is rejected before
            // anything is written.
            if (activity.imagePathMap.containsKey(fixFilePath)) {
                ToastUtils.show(R.string.to_wd_screen_capture_exists);
                return;
            }

            Bitmap bitmap = FileUtil.readBitmap(realPath);
            if (bitmap == null) {
                ToastUtils.show(R.string.to_wd_screen_capture_format);
                return;
            }
            // 压缩为 JPEG 后另存到目标路径
            FileUtil.saveBitmap(bitmap, fixFilePath, 80, Bitmap.CompressFormat.JPEG);
            File fixFile = new File(fixFilePath);
            // 2 * 1024 * 1024 is 2,097,152 bytes. A compressed copy of that size or larger is
            // deleted, so only copies under 2 MB stay on disk and in the map.
            if (fixFile.length() >= 2 * 1024 * 1024) {
                FileUtil.delete(fixFile);
                ToastUtils.show(R.string.to_wd_screen_capture_size);
                return;
            }

            // The value starts as the local path; FeedbackUploadCallback later replaces it with
            // the remote URL.
            activity.imagePathMap.put(fixFilePath, fixFilePath);
            activity.showImage(fixFilePath);
            activity.uploadImage(fixFilePath);
        } catch (Exception e) {
            // Any failure while resolving, reading or saving is only logged, with no toast.
            e.printStackTrace();
        }
    }
}
