package app.util2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a directory over OkHttp. The listener is called on OkHttp's thread.
 */
public class FileDownloader {
    public static FileDownloader instance = new FileDownloader();
    public OkHttpClient client = new OkHttpClient();

    public interface DownloadListener2 {
        void onFailed();

        /**
         * absolutePath is the file's full path, fileName its name, filePath the directory.
         */
        void onSuccess(File file, String absolutePath, String fileName, String filePath);

        /**
         * Percent done, 0-100; only reported when the length is known.
         */
        void onProgress(int progress);
    }

    public static FileDownloader getInstance() {
        return instance;
    }

    /**
     * The file is named after the last path segment of the URL.
     */
    public void download(String url, final String dir, final DownloadListener2 listener) {
        Request request = new Request.Builder().url(url).build();
        final String fileName = request.url().pathSegments().get(request.url().pathSize() - 1);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File folder = new File(dir);
                File file = new File(folder, fileName);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        listener.onFailed();
                        return;
                    }
                    folder.mkdirs();
                    long total = body.contentLength();
                    long done = 0;
                    InputStream in = body.byteStream();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                listener.onProgress((int) (done * 100 / total));
                            }
                        }
                    }
                } catch (IOException e) {
                    file.delete();
                    listener.onFailed();
                    return;
                }
                listener.onSuccess(file, file.getAbsolutePath(), fileName, folder.getAbsolutePath());
            }
        });
    }
}
