/*
 * Uploads local files in order and turns each stored object into an address. fetchKey has to
 * succeed first: it parses the temporary credentials into filekey and only then builds the
 * TransferManager, whose KeyProvider reads filekey. upload walks the paths one at a time through
 * next and getUrl, using the size of the growing urls list as the index, and it stops at the first
 * failure. The caller gets either every address in input order or a single failure message.
 */
package com.velnedex.live.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.velnedex.live.MainApplication;
import com.velnedex.live.Vo.Filekey;
import com.velnedex.live.Vo.imageCosurlVo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传到 COS（同 QuestionFragment）：先用 getcoskey 取临时密钥，再一个个上传本地文件，每个传完用 getcosurl
 * 换成网址。回调在主线程
 */
public class CosUploader {

    public interface Callback {
        void onDone(List<String> urls);

        void onFailure(String message);
    }

    /**
     * Listener callbacks from the SDK are posted through this main-thread handler before any
     * further work or caller callback runs.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final String BUCKET = "YOUR_BUCKET-YOUR_APPID";
    /**
     * Set by fetchKey and read by KeyProvider whenever the SDK asks for credentials.
     */
    private Filekey filekey;
    /**
     * This is null until fetchKey succeeds, and upload treats a non-null value as the sign that
     * keys are ready.
     */
    private TransferManager transferManager;

    /**
     * 取临时密钥，上传前调用
     */
    public void fetchKey() {
        HttpUtil.post(ApiUrl.COSTSTKEYS, new HashMap<String, String>(), new HttpUtil.ResultCallback() {
            @Override
            public void onSuccess(String json) {
                filekey = new Gson().fromJson(json, Filekey.class);
                // The service is built only after filekey is assigned, because KeyProvider reads
                // filekey when credentials are requested.
                CosXmlService cosXmlService = new CosXmlService(MainApplication.getInstance(), MainApplication.getServiceConfig(), new KeyProvider());
                transferManager = new TransferManager(cosXmlService, new TransferConfig.Builder().build());
            }

            @Override
            public void onFailure(String message) {
                // Nothing is set on failure, so the next upload call will start another fetch.
                ToastUtil.showToast(message);
            }
        });
    }

    public void upload(List<String> paths, Callback callback) {
        // Without a TransferManager the request is refused at once and a key fetch starts, so the
        // caller has to try again after it completes.
        if (transferManager == null) {
            fetchKey();
            callback.onFailure("正在获取上传密钥，请稍后再试");
            return;
        }
        // Starts with an empty result list, whose size doubles as the index of the next file to
        // send.
        next(paths, new ArrayList<String>(), callback);
    }

    private void next(final List<String> paths, final List<String> urls, final Callback callback) {
        // The batch is done once every path has an address: two paths finish after the second
        // getUrl adds its url. An empty path list gets onDone right away with an empty list.
        if (urls.size() == paths.size()) {
            callback.onDone(urls);
            return;
        }
        String path = paths.get(urls.size());
        // The key is uploads/, the day as yyyyMMdd, then the current millis, the file index and
        // the file name. For example, the third file a.jpg gives uploads/<day>/<millis>_2_a.jpg,
        // so files with the same name in one batch still get distinct keys.
        final String cosPath = "uploads/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
                + System.currentTimeMillis() + "_" + urls.size() + "_" + new File(path).getName();
        transferManager.upload(BUCKET, cosPath, path, null).setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Posting keeps getUrl, and with it the next upload and the caller's callbacks,
                // starting from the main thread.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        getUrl(cosPath, paths, urls, callback);
                    }
                });
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // The client exception's message is used when that exception is present; otherwise
                // the message comes from the service exception.
                final String message = exception == null ? serviceException.getMessage() : exception.getMessage();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // After a failure the remaining files are not uploaded.
                        callback.onFailure(message);
                    }
                });
            }
        });
    }

    private void getUrl(String cosPath, final List<String> paths, final List<String> urls, final Callback callback) {
        Map<String, String> params = new HashMap<>();
        // The key just uploaded is sent as coskey to look up its address.
        params.put("coskey", cosPath);
        HttpUtil.post(ApiUrl.GETCOSURL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onSuccess(String json) {
                // Adding the address before calling next moves the index forward, so next uploads
                // the following path.
                urls.add(new Gson().fromJson(json, imageCosurlVo.class).getUrl());
                next(paths, urls, callback);
            }

            @Override
            public void onFailure(String message) {
                // A failed lookup also ends the batch, and the caller receives only the message,
                // not the addresses gathered so far.
                callback.onFailure(message);
            }
        });
    }

    private class KeyProvider extends BasicLifecycleCredentialProvider {
        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() {
            // The SDK calls this when it needs credentials, and it reads filekey at that moment,
            // so filekey must already be set. The session uses the temporary id, key and token
            // along with the start and expiry times from filekey.
            return new SessionQCloudCredentials(filekey.getCredentials().getTmpSecretId(), filekey.getCredentials().getTmpSecretKey(),
                    filekey.getCredentials().getSessionToken(), filekey.getStartTime(), filekey.getExpiredTime());
        }
    }
}
