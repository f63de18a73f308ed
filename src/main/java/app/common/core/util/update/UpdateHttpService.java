/*
 * Carries XUpdate's version check and file download over one shared OkHttpClient. asyncGet puts
 * the params in the query string and asyncPost puts them in a form body. Both hand the request to
 * enqueue, which adds two headers, runs the call off the main thread and posts the body text or
 * the error back through mainHandler. download streams the response into a file in the same way
 * but without those headers.
 */
package app.common.core.util.update;

import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.zenlanex.blindbox.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate's network layer over OkHttp. Requests carry the platform and package headers the API
 * expects; every callback is delivered on the main thread.
 */
public class UpdateHttpService implements IUpdateHttpService {
    /**
     * One client serves every call, so connections and threads are pooled across requests.
     */
    public OkHttpClient client = new OkHttpClient();
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Values go through String.valueOf, so a null value is sent as "null" and the number 3
            // as "3".
            builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        enqueue(new Request.Builder().url(builder.build()), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        enqueue(new Request.Builder().url(url).post(form.build()), callBack);
    }

    public void enqueue(Request.Builder request, final Callback callBack) {
        // header() replaces any earlier value of the same name.
        request.header("platform", "App").header("package", MyApplication.PCK);
        client.newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callBack.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, the HTTP error path included.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status such as 404 becomes an IOException, so it reaches
                        // onError in the same way as a network failure.
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read here on the OkHttp thread, and only the finished text
                    // crosses to the main thread.
                    String text = body.string();
                    mainHandler.post(() -> callBack.onSuccess(text));
                } catch (IOException e) {
                    mainHandler.post(() -> callBack.onError(e));
                }
            }
        });
    }

    /**
     * Writes the body to path/fileName, replacing any file there.
     */
    @Override
    public void download(String url, String path, String fileName, DownloadCallback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(path, fileName);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    file.getParentFile().mkdirs();
                    InputStream in = body.byteStream();
                    // The output stream closes before onSuccess is posted, so the file is fully
                    // written when the callback receives it.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    }
                    mainHandler.post(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    // Removes a partly written file, so a failed download leaves nothing at that
                    // name.
                    file.delete();
                    mainHandler.post(() -> callback.onError(e));
                }
            }
        });
    }
}
