// Stand-in for AgentWeb's download module (com.just.agentweb.download): told when a download of
// the web page starts (returning true takes the download over), how far it is, and how it ended
// (returning true means the result was handled).
package com.just.agentweb.download;

import android.net.Uri;

public class DownloadListener {

    public boolean onStart(String url, String userAgent, String contentDisposition, String mimetype,
                           long contentLength, Extra extra) {
        return false;
    }

    public void onProgress(String url, long loaded, long length, long usedTime) {
    }

    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
