package com.zenlanex.blindbox.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.download.DefaultDownloadImpl;
import com.just.agentweb.download.DownloadListener;
import com.just.agentweb.download.Extra;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;

import app.util2.Logger;

import java.util.HashMap;

public class WebViewActivity extends BaseActivity {
    public static final String TAG = WebViewActivity.class.getSimpleName();
    @BindView(R.id.ll_content)
    public LinearLayout mLinearLayout;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    public AgentWeb agentWeb;
    public String mUrl = "";
    public String mTitle = "";
    /**
     * Logs each permission request the page makes and returns false for all of them, so nothing is
     * intercepted here.
     */
    public PermissionInterceptor permissionInterceptor = new PermissionInterceptor() {

        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            Log.i(TAG, "mUrl:" + url + "  permission:" + permissions.toString() + " action:" + action);
            return false;
        }
    };
    public DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onProgress(String url, long loaded, long length, long usedTime) {
            // Progress as a whole percent: 512 of 2048 bytes gives (512 / 2048.0) * 100 = 25.
            // Because the division is in float, a length of 0 gives NaN or Infinity instead of an
            // exception, and the cast logs these as 0 or Integer.MAX_VALUE.
            Logger.logInfo("onProgress:" + (int) ((loaded / Float.valueOf(length)) * 100));
            super.onProgress(url, loaded, length, usedTime);
        }

        @Override
        public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
            return false;
        }

        @Override
        public boolean onStart(String url, String userAgent, String contentDisposition, String mimetype,
                               long contentLength, Extra extra) {
            Logger.logInfo("onStart:" + url);
            // The passed Extra is adjusted before the method returns. The block limit is 10 * 60 *
            // 1000 = 600000 ms, that is ten minutes, and a download limit of Long.MAX_VALUE sets
            // no practical cap.
            extra.setBreakPointDownload(true) // 是否开启断点续传
                    .setConnectTimeOut(6000) // 连接最大时长
                    .setBlockMaxTime(10 * 60 * 1000)
                    .setDownloadTimeOut(Long.MAX_VALUE) // 下载最大时长
                    .setParallelDownload(true)// 是否并行下载
                    .setEnableIndicator(true)// false 关闭进度通知
                    .setAutoOpen(true)// 下载完成是否打开
                    .setForceDownload(true);
            return false;
        }
    };

    /**
     * The extras "url" and "title" are the keys initData() reads back. No flags are added, so the
     * given context must be one that can start an activity directly.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData() {

        // Without extras both fields keep "" and AgentWeb is pointed at an empty URL, while a
        // missing key leaves null from getString.
        if (getIntent().getExtras() != null) {
            mUrl = getIntent().getExtras().getString("url");
            mTitle = getIntent().getExtras().getString("title");
        }
        Logger.logStep("murl==" + mUrl);

        // The cookie header is registered against mUrl, the same URL passed to go().
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 3)
                .setAgentWebWebSettings(createWebSettings())
                .setWebViewClient(webViewClient)
                .setPermissionInterceptor(permissionInterceptor)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .additionalHttpHeader(mUrl, "cookie", "COOKIE_VALUE_PLACEHOLDER")
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(mUrl);
        // These are set after go(mUrl) and make the page lay out at the width its viewport asks
        // for, then zoom out to fit the screen.
        agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        agentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
        // The suffix is appended to the WebView's own default user agent rather than replacing it,
        // so servers see the usual browser string followed by "/appSharIt".
        String userAgent = agentWeb.getWebCreator().getWebView().getSettings().getUserAgentString();
        agentWeb.getWebCreator().getWebView().getSettings().setUserAgentString(userAgent + "/appSharIt");
        tvTitle.setText(mTitle);
        // Android keeps one WebViewClient per WebView, so this client, set after loading began,
        // handles this WebView's page callbacks from here on.
        agentWeb.getWebCreator()
                .getWebView()
                .setWebViewClient(new android.webkit.WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        Logger.logStep("onPageFinished");
                        agentWeb.getWebCreator().getWebView().post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String inurl) {
                        Uri uri = Uri.parse(inurl);
                        Logger.logStep("url==" + inurl);
                        // "js://finish" closes this page
                        if (uri.getScheme().equals("js")) {

                            if (uri.getAuthority().equals("finish")) {
                                Logger.logStep("js调用了 finish11111");
                                finish();
                            }
                            return true;
                        }
                        // Every other scheme gets the default handling of
                        // android.webkit.WebViewClient.
                        return super.shouldOverrideUrlLoading(view, inurl);
                    }


                });
    }

    /**
     * Field initializers run when the activity is constructed, so this is already set when
     * initData() hands it to the builder, even though it is declared below that method.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        // Maps a URL to the System.currentTimeMillis() at which its load started. A second start
        // of the same URL overwrites the earlier time.
        public HashMap<String, Long> timer = new HashMap<>();

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.logStep("onPageFinished url==" + url);
            if (timer.get(url) != null) {
                long overTime = System.currentTimeMillis();
                Long startTime = timer.get(url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Logs the started URL next to the target mUrl, since the two differ once the page
            // follows a link or a redirect.
            Log.i(TAG, "mUrl:" + url + " onPageStarted  target:" + mUrl);
            timer.put(url, System.currentTimeMillis());
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }


        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

    };

    /**
     * Returns settings that remember the AgentWeb they are bound to, so setDownloader() can reach
     * its permission interceptor. bindAgentWebSupport() has to run before setDownloader(), or
     * mAgentWeb is still null.
     */
    public IAgentWebSettings createWebSettings() {
        return new AbsAgentWebSettings() {
            public AgentWeb mAgentWeb;

            @Override
            public void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }

            @Override
            public WebListenerManager setDownloader(WebView webView, android.webkit.DownloadListener downloadListener) {
                // The downloadListener argument is replaced by a DefaultDownloadImpl built on this
                // activity's downloadListener field. The cast requires the WebView's context to be
                // an Activity.
                return super.setDownloader(webView, DefaultDownloadImpl.create((Activity) webView.getContext(),
                        webView, WebViewActivity.this.downloadListener, mAgentWeb.getPermissionInterceptor()));
            }
        };
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down through AgentWeb before the base class finishes its own
        // destruction.
        agentWeb.getWebLifeCycle().onDestroy();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets each key first. When it does not consume a Back press, the activity
        // finishes instead of passing the key to super. Other keys, and every key while agentWeb
        // is null, fall through to super.
        if (agentWeb != null) {
            if (agentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // Forwards the pause to the WebView before the base class pauses.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();


    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
