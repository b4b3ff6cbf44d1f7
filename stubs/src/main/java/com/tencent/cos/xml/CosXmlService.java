// Stand-in for the Tencent COS SDK's CosXmlService (com.tencent.cos.xml), which is not available
// here. A put asks the credential provider for credentials (refused without them), stores the file
// under the app's files folder as cos/<bucket>/<key>, and answers with the object's access URL
// built from bucket, region and key.
package com.tencent.cos.xml;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CosXmlService {

    private static final String TAG = "CosXmlService";

    /** Client error codes of the stand-in. */
    private static final int CLIENT_ERROR_BAD_REQUEST = 10000;
    private static final int CLIENT_ERROR_NO_CREDENTIALS = 10001;
    private static final int CLIENT_ERROR_IO = 10002;

    private final File root;
    private final CosXmlServiceConfig config;
    private final BasicLifecycleCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        this.root = new File(context.getFilesDir(), "cos");
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /**
     * A put here only copies the file into the app's own files folder and builds the URL, unlike
     * the real SDK, which sends the object to the COS service over the network, so nothing reaches
     * a bucket.
     */
    public CosXmlResult putObject(CosXmlRequest request, CosXmlProgressListener progressListener)
            throws CosXmlClientException, CosXmlServiceException {
        if (TextUtils.isEmpty(request.getBucket()) || TextUtils.isEmpty(request.getCosPath())) {
            throw new CosXmlClientException(CLIENT_ERROR_BAD_REQUEST, "bucket or key is empty");
        }
        File source = new File(request.getSrcPath());
        if (!source.isFile()) {
            throw new CosXmlClientException(CLIENT_ERROR_BAD_REQUEST, "source file not found: " + request.getSrcPath());
        }
        // The credentials are only checked in this stub, never used to sign a request as the real
        // SDK does.
        QCloudLifecycleCredentials credentials = credentialProvider.getCredentials();
        if (credentials == null || TextUtils.isEmpty(credentials.getSecretId())
                || TextUtils.isEmpty(credentials.getSecretKey())) {
            throw new CosXmlClientException(CLIENT_ERROR_NO_CREDENTIALS, "no credentials");
        }
        if (!credentials.isValid()) {
            throw new CosXmlServiceException("AccessDenied", "credentials expired");
        }
        File target = new File(new File(root, request.getBucket()), request.getCosPath());
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new CosXmlClientException(CLIENT_ERROR_IO, "cannot make " + parent);
        }
        copy(source, target, progressListener);
        CosXmlResult result = new CosXmlResult();
        result.httpCode = 200;
        result.accessUrl = "https://" + request.getBucket() + ".cos." + config.getRegion() + ".myqcloud.com/"
                + request.getCosPath();
        if (config.isDebuggable()) {
            Log.d(TAG, "stored " + source + " as " + target + ", " + result.accessUrl);
        }
        return result;
    }

    private static void copy(File source, File target, CosXmlProgressListener progressListener)
            throws CosXmlClientException {
        long total = source.length();
        long done = 0;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (progressListener != null) {
                    progressListener.onProgress(done, total);
                }
            }
        } catch (IOException e) {
            target.delete();
            throw new CosXmlClientException(CLIENT_ERROR_IO, e.getMessage());
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
