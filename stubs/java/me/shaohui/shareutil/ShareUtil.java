/*
 * Stand-in for ShareUtil (me.shaohui.shareutil), a social sharing service (QQ, WeChat): no app is
 * reached; a share to a platform whose app id ShareManager was given succeeds and is logged, any
 * other fails.
 */
package me.shaohui.shareutil;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import me.shaohui.shareutil.share.ShareListener;
import me.shaohui.shareutil.share.SharePlatform;

public class ShareUtil {

    public static void shareText(Context context, int platform, String text, ShareListener listener) {
        ShareConfig config = ShareManager.CONFIG;
        String appId = config == null ? null : platform == SharePlatform.QQ ? config.qqId : config.wxId;
        if (TextUtils.isEmpty(appId)) {
            listener.shareFailure(new Exception("未配置分享平台"));
            return;
        }
        Log.i("ShareUtil", "share to " + platform + ": " + text);
        listener.shareSuccess();
    }
}
