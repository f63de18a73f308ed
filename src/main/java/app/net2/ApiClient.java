/*
 * Builds a Retrofit ApiService over OkHttp with logging and header interceptors, a lenient Gson
 * converter and an RxJava2 call adapter. The service is stored in a static field, so each new
 * ApiClient replaces the service that every instance's getService returns.
 */
package app.net2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import app.net.ApiService;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static ApiService service;

    public ApiClient(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so the logger sees each
        // request before the package header is set.
        builder.addInterceptor(HttpUtils.createLoggingInterceptor());
        builder.addInterceptor(HttpUtils.createHeaderInterceptor());
        // Connect, read and write each time out after 30 seconds.
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);

        OkHttpClient client = builder.build();
        Gson gson = new GsonBuilder().setLenient().create(); // 宽松解析JSON

        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(ApiService.class);
    }

    public static ApiClient createDefault() {
        return new ApiClient(ApiUrls.baseUrl);
    }

    public static ApiClient createBackup() {
        return new ApiClient(ApiUrls.backupUrl);
    }

    public ApiService getService() {
        return service;
    }
}
