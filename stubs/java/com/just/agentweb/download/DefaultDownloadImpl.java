// Stand-in for AgentWeb's download module (com.just.agentweb.download): the WebView's download
// listener. It asks the permission interceptor and the DownloadListener, then fetches the file over
// HTTP into the app's download folder on a worker thread, reporting progress and the result to the
// DownloadListener on the main thread.
package com.just.agentweb.download;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.just.agentweb.PermissionInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultDownloadImpl implements android.webkit.DownloadListener {
    private final Activity mActivity;
    private final DownloadListener mListener;
    private final PermissionInterceptor mInterceptor;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    DefaultDownloadImpl(Activity activity, DownloadListener listener, PermissionInterceptor interceptor) {
        this.mActivity = activity;
        this.mListener = listener;
        this.mInterceptor = interceptor;
    }

    public static DefaultDownloadImpl create(Activity activity, WebView webView,
                                             DownloadListener downloadListener,
                                             PermissionInterceptor permissionInterceptor) {
        return new DefaultDownloadImpl(activity, downloadListener, permissionInterceptor);
    }

    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        // Only the interceptor is consulted here and no runtime storage permission is ever
        // requested, whereas AgentWeb's download module asks the user for that permission when it
        // is missing.
        if (mInterceptor != null && mInterceptor.intercept(url,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, "Download")) {
            return;
        }
        final Extra extra = new Extra();
        if (mListener != null && mListener.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra)) {
            return;
        }
        File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = new File(mActivity.getFilesDir(), "download");
        final File file = new File(dir, URLUtil.guessFileName(url, contentDisposition, mimetype));
        // Each download runs on one plain thread with no notification, resume or auto-open; the
        // breakpoint, parallel, indicator, auto-open and force flags of Extra are never read,
        // though AgentWeb's downloader acts on them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Throwable error = null;
                try {
                    fetch(url, file, extra);
                } catch (Throwable t) {
                    error = t;
                    file.delete();
                }
                final Throwable result = error;
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onResult(result, result == null ? Uri.fromFile(file) : null, url, extra);
                        }
                    }
                });
            }
        }, "agentweb-download").start();
    }

    private void fetch(final String url, File file, Extra extra) throws IOException {
        final long start = System.currentTimeMillis();
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(extra.connectTimeOut);
        conn.setReadTimeout(extra.blockMaxTime);
        try {
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            final long length = conn.getContentLengthLong();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                long loaded = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    loaded += n;
                    final long done = loaded;
                    final long used = System.currentTimeMillis() - start;
                    if (used > extra.downloadTimeOut) {
                        throw new IOException("download timed out: " + url);
                    }
                    mMain.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) mListener.onProgress(url, done, length, used);
                        }
                    });
                }
            }
        } finally {
            conn.disconnect();
        }
    }
}
