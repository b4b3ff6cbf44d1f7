/*
 * Uploads a local image file to COS object storage and reports the outcome through UploadCallback.
 * uploadImage checks the context, callback, path, file and network in turn, failing early with one
 * of the negative codes. It then builds an object key and starts the upload through a lazily
 * created shared TransferManager. That manager's service takes temporary credentials from
 * CosCredentialProvider, which asks the withdraw API for a signed session. Progress and state
 * changes are only logged, while the result listener maps failure to UPLOAD_FAIL_COS and success
 * to the access URL.
 */
package com.to.withdraw.helper;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.to.base.AppContext;
import com.to.base.common.MachineUtils;
import com.to.base.common.RandomStrings;
import com.to.base.common.TLog;
import com.to.base.network2.CosSessionInfo;
import com.to.base.network2.CosSignInfo;
import com.to.base.network2.WithdrawApi;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TcCosHelper {

    public interface UploadCallback {
        /**
         * 上传成功
         * @param imagePath 服务器返回的
         */
        void onUploadSuccess(String imagePath);

        /**
         * 上传失败
         */
        void onUploadFailed(int code, String msg);
    }

    /**
     * 未知类型错误码
     */
    public static final int UPLOAD_UNKNOWN = 0;
    /**
     * path为空
     */
    public static final int UPLOAD_FAIL_PATH_NULL = -1;
    /**
     * 找不到指定文件
     */
    public static final int UPLOAD_FAIL_FILE_NO_EXISTS = -2;
    /**
     * cos上传失败
     */
    public static final int UPLOAD_FAIL_COS = -3;
    /**
     * 无网络
     */
    public static final int UPLOAD_FAIL_NETWORK_ERROR = -4;

    /**
     * Created on first use by getTransferManager and reused by every later upload in the process.
     */
    private static TransferManager transferManager;

    private static TransferManager getTransferManager() {
        // The manager is built once, so the region and credential provider set here apply to all
        // later uploads.
        if (transferManager == null) {
            // 存储桶所在区域
            String region = "ap-guangzhou";
            // 创建 CosXmlServiceConfig 对象，根据需要修改默认的配置参数
            CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                    .setRegion(region)
                    .setDebuggable(false)
                    .builder();
            // 通过临时密钥获取器 Provider 提供密钥
            CosCredentialProvider credentialProvider = new CosCredentialProvider();
            // 使用config和密钥信息初始化 CosXmlService
            CosXmlService cosXmlService = new CosXmlService(AppContext.getContext(), serviceConfig, credentialProvider);
            // 初始化 transferConfig
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            // 初始化 COS TransferManager
            transferManager = new TransferManager(cosXmlService, transferConfig);
        }
        return transferManager;
    }

    /**
     * Supplies temporary credentials to the COS service. The lifecycle base class calls
     * fetchNewCredentials when it needs credentials, and this fetches a sign from the withdraw API
     * and converts the session it carries.
     */
    static class CosCredentialProvider extends BasicLifecycleCredentialProvider {

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() {
            CosSignInfo signInfo = WithdrawApi.getCosSign();
            // Credentials are built only when the sign response is successful, its code is 200 and
            // its body parses to a session with credentials. In every other case the method
            // returns null.
            if (signInfo != null && signInfo.isSuccessful() && signInfo.code == 200){
                CosSessionInfo sessionInfo = CosSessionInfo.parse(signInfo.body);
                if (sessionInfo != null && sessionInfo.getCredentials() != null){
                    String secretId = sessionInfo.getCredentials().getSecretId();
                    String secretKey = sessionInfo.getCredentials().getSecretKey();
                    String token = sessionInfo.getCredentials().getToken();
                    long startTime = sessionInfo.getStartTime();
                    long expiredTime = sessionInfo.getExpiredTime();

                    return new SessionQCloudCredentials(secretId, secretKey, token, expiredTime, startTime);
                }
            }
            return null;
        }
    }

    /**
     *
     * @param path 要上传的文件地址
     * @param callback 上传之后的回调
     */
    public static void uploadImage(Context context, String path, final UploadCallback callback) {
        // A null context or callback ends the call with only a log line, because there is no
        // callback to report the failure to.
        if (context == null || callback == null) {
            TLog.d("ToSdk", "TcCosHelper", "context || callback is null!");
            return;
        }
        if (TextUtils.isEmpty(path)) {
            callback.onUploadFailed(UPLOAD_FAIL_PATH_NULL, "path is null");
            return;
        }
        File file = new File(path);
        // A directory or a missing path fails with UPLOAD_FAIL_FILE_NO_EXISTS before any network
        // check or COS work.
        if (file.isDirectory() || !file.exists()) {
            callback.onUploadFailed(UPLOAD_FAIL_FILE_NO_EXISTS, "file is directory or no exists");
            return;
        }
        if (!MachineUtils.isNetworkAvailable(context)) {
            callback.onUploadFailed(UPLOAD_FAIL_NETWORK_ERROR, "network error");
            return;
        }
        TLog.d("ToSdk", "TcCosHelper", "file path = " + path);
        String cosBucket = "user-YOUR_APPID";
        // 对象键（Object 的标识，类似于对象在存储桶中的地址）
        String cosPath = buildObjectKey(context);
        // The upload runs asynchronously: this method returns right after registering the
        // listeners below, and the callback is invoked later from the result listener.
        final COSXMLUploadTask cosxmlUploadTask = getTransferManager().upload(cosBucket, cosPath, path, null);
        // 初始化传输状态的监听器
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                TLog.d("ToSdk", "TcCosHelper", "onStateChanged : state = " + state);
            }
        });
        // 上传的进度监听器
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                TLog.d("ToSdk", "TcCosHelper", "onProgress : key = " + progress + " ||| target = " + max);
            }
        });
        // 上传结果回调
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                // Logs the client error code, or -1 when there is no client exception, and then
                // the service exception. The callback receives only the client message, or
                // "unknown error" when there is no client exception.
                TLog.d("ToSdk", "TcCosHelper", "onFail : ", "CosXmlClientException = " + (clientException != null ? clientException.errorCode : -1) + "||" + (clientException != null ? clientException.getMessage() : "unknown error"));
                TLog.d("ToSdk", "TcCosHelper", "onFail : ", "CosXmlServiceException = " + (serviceException != null? serviceException.toString() : "unknown error"));
                callback.onUploadFailed(UPLOAD_FAIL_COS, clientException != null ? clientException.getMessage() : "unknown error");
            }

            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                TLog.d("ToSdk", "TcCosHelper", "onSuccess", "accessUrl = " + result.accessUrl);
                // The access URL returned by COS is handed to the caller as the uploaded image
                // path.
                callback.onUploadSuccess(result.accessUrl);
            }
        });
    }

    /**
     * image/feedback/[package_name]/[yyyyMMdd]/[设备标识]/[时间戳][随机字符串(8位)]
     */
    private static String buildObjectKey(Context context) {
        // The date is formatted with Locale.US, so its digits stay ASCII whatever the device
        // locale. The millisecond timestamp plus eight random characters keep keys from the same
        // device on the same day apart.
        StringBuilder sb = new StringBuilder();
        // image/feedback
        sb.append("image").append(File.separator).append("feedback");
        // [package_name]
        sb.append(File.separator).append(context.getPackageName());
        // [yyyyMMdd]
        sb.append(File.separator).append(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        // [设备标识]
        sb.append(File.separator).append(MachineUtils.getDeviceId(context));
        // [时间戳][随机字符串(8位)]
        sb.append(File.separator).append(System.currentTimeMillis()).append(RandomStrings.randomString(8));
        return sb.toString();
    }
}
