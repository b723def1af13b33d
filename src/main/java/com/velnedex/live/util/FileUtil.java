/*
 * Loads an image into an ImageView from either a local path or an http address. A local file is
 * decoded on the calling thread. A remote one is downloaded with the shared OkHttpClient on a new
 * thread, and the bitmap is posted back to the main thread. The url is stored as the view's tag,
 * so a late download for a view that has since been reused is discarded.
 */
package com.velnedex.live.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片加载：网络地址在子线程下载，本地路径直接解码
 */
public class FileUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void displayImageView(Context context, final ImageView imageView, final String url, int placeholder) {
        // A placeholder of 0 means none; otherwise the placeholder shows while loading and stays
        // if loading fails.
        if (placeholder != 0) {
            imageView.setImageResource(placeholder);
        }
        // A null or empty url leaves only the placeholder.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Anything that does not start with http is decoded as a file path. decodeFile returns
        // null for a file it cannot read, and that clears the image.
        if (!url.startsWith("http")) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(url));
            return;
        }
        // The tag is set before the thread starts, so a later call for the same view replaces it
        // and this result is then ignored.
        imageView.setTag(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = returnBitMap(url);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // 列表复用时只显示最后一次请求的图片
                        if (bitmap != null && url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 下载图片（阻塞，须在子线程调用），失败返回 null
     */
    public static Bitmap returnBitMap(String url) {
        // try-with-resources closes the response and its body on every path out of the block.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            InputStream in = response.body().byteStream();
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // Any network or decode exception becomes null, which displayImageView skips.
            return null;
        }
    }
}
