// Stand-in for XUpdate (com.xuexiang.xupdate.proxy.IUpdateHttpService): the app's network layer for
// update checks and package downloads. Callbacks are expected on the main thread.
package com.xuexiang.xupdate.proxy;

import java.io.File;
import java.util.Map;

public interface IUpdateHttpService {

    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    void asyncPost(String url, Map<String, Object> params, Callback callBack);

    void download(String url, String path, String fileName, DownloadCallback callback);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable error);
    }

    interface DownloadCallback {
        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
