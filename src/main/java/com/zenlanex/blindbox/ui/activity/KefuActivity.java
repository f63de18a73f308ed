/*
 * Hosts an AgentWeb page inside the webContainer layout and loads the address passed in the
 * launching intent's "url" extra. initData builds the AgentWeb with a custom settings object, a
 * logging WebViewClient and a logging permission interceptor, then adjusts viewport and user-agent
 * settings on the created WebView. Downloads the page starts are routed by createWebSettings to
 * this activity's downloadListener. Lifecycle callbacks and key events are forwarded to the
 * AgentWeb, so agentWeb must already be built by initData before onPause, onResume or onDestroy
 * run.
 */
package com.zenlanex.blindbox.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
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

public class KefuActivity extends BaseActivity {
    /**
     * Target page address; it stays the empty string when the intent carries no extras, and
     * onPageStarted logs it beside each URL that starts loading.
     */
    public String url="";
    public AgentWeb agentWeb;
    @BindView(R.id.webContainer)
    public LinearLayout mLinearLayout;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    public static final String TAG = KefuActivity.class.getSimpleName();
    /**
     * Only logs each permission request the page makes; returning false means the request is not
     * intercepted here.
     */
    public PermissionInterceptor permissionInterceptor = new PermissionInterceptor() {

        @Override
        public boolean intercept(String mUrl, String[] permissions, String action) {
            Log.i(TAG, "mUrl:" + mUrl + "  permission:" + permissions.toString() + " action:" + action);

            return false;
        }
    };

    /**
     * Receives events from the DefaultDownloadImpl built in createWebSettings; it logs and tunes
     * each download, and both onStart and onResult return false.
     */
    public DownloadListener downloadListener=new DownloadListener() {

        @Override
        public void onProgress(String url, long downloaded, long length, long usedTime) {
            // Percent complete as an int: 250 downloaded of a length of 1000 gives 0.25 * 100 =
            // 25. Dividing by a Float avoids integer division, which would give 0 for every
            // partial download; a length of 0 yields NaN or infinity rather than throwing.
            int mProgress= (int) ((downloaded/Float.valueOf(length))*100);
            Logger.logInfo("onProgress:"+mProgress);
            super.onProgress(url, downloaded, length, usedTime);
        }

        @Override
        public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
            return false;
        }

        @Override
        public boolean onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
            Logger.logInfo("onStart:"+url);
            // The Extra is changed in place before returning, so these options apply to the
            // download that is just starting.
            extra.setBreakPointDownload(true) // 是否断点下载
                    .setConnectTimeOut(6000) // 连接最大时长
                    .setBlockMaxTime(10 * 60 * 1000)
                    .setDownloadTimeOut(Long.MAX_VALUE) // 下载最大时长
                    .setParallelDownload(true)
                    .setEnableIndicator(true)// false 关闭进度条
                    .setAutoOpen(true)// 下载完成自动打开
                    .setForceDownload(true);// 强制下载,不管网络网络类型

            return false;
        }
    };

    /**
     * Passes every WebView event on to AgentWeb's WebViewClient base, adding only logging and
     * per-URL start times.
     */
    public WebViewClient webViewClient = new WebViewClient() {

        // Start time in milliseconds keyed by URL; a URL that starts loading again overwrites its
        // earlier entry, and entries are never removed.
        public HashMap<String, Long> pageTimes;

        {
            pageTimes = new HashMap<>();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i(TAG, "mUrl:" + url + " onPageStarted  target:" + KefuActivity.this.url);
            pageTimes.put(url, System.currentTimeMillis());
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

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
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.logStep("onPageFinished url==" + url);
            // Only URLs that onPageStarted recorded have a start time; a finished URL without an
            // entry is skipped.
            if (pageTimes.get(url) != null) {
                long temp = System.currentTimeMillis() - pageTimes.get(url);
                Long t = pageTimes.get(url);
            }

        }
    };
    /**
     * setDownloader reads the AgentWeb stored by bindAgentWebSupport, so that binding must happen
     * first or agentWebSupport is still null.
     */
    public IAgentWebSettings createWebSettings() {
        return new AbsAgentWebSettings() {
            public AgentWeb agentWebSupport;

            @Override
            public void bindAgentWebSupport(AgentWeb agentWeb) {
                agentWebSupport = agentWeb;
            }

            /**
             * 通过 DefaultDownloadImpl 使用本页面的 DownloadListener 处理下载。
             *
             * @return WebListenerManager
             */
            @Override
            public WebListenerManager setDownloader(WebView webView, android.webkit.DownloadListener downloadListener) {
                // The downloadListener argument is not used; the page's own downloadListener is
                // wrapped instead. The WebView's context is cast to Activity, so the WebView must
                // have been created with an Activity context.
                return super.setDownloader(webView,
                        DefaultDownloadImpl.create((Activity) webView.getContext(),
                                webView,
                                KefuActivity.this.downloadListener,
                                this.agentWebSupport.getPermissionInterceptor()));
            }

        };
    }
    @Override
    public void initData() {
        // Without extras, url stays empty, and that empty value is what gets loaded and given the
        // cookie header.
        if (KefuActivity.this.getIntent().getExtras() != null) {
            url = KefuActivity.this.getIntent().getExtras().getString("url");
        }
        Logger.logStep("murl=="+url);
        // The -1, -1 LinearLayout.LayoutParams are MATCH_PARENT in both directions, so the web
        // view fills mLinearLayout. The chain ends with createAgentWeb(), ready() and go(url) in
        // that order: build, prepare, then load.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, -1, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(-1,3)
                .setAgentWebWebSettings(createWebSettings())
                .setWebViewClient(webViewClient)
                .setPermissionInterceptor(permissionInterceptor)//权限拦截
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .additionalHttpHeader(url, "cookie", "YOUR_COOKIE_VALUE")
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .go(url);
        // These settings are changed after go(url) has already been issued for the page.
        WebSettings webSettings=agentWeb.getAgentWebSettings().getWebSettings();
        webSettings.setUseWideViewPort(true);//它是一个布尔类型的标志，把这个标志置成true表示会使用这个HMTL的视口属性
        webSettings.setLoadWithOverviewMode(true);//设置是将页面缩小到WebView的大小显示
        // Appends "/appSharIt" to the WebView's existing user agent rather than replacing it.
        String userAgent = agentWeb.getWebCreator().getWebView().getSettings().getUserAgentString();
        agentWeb.getWebCreator().getWebView().getSettings().setUserAgentString(userAgent+"/appSharIt");
    }


    @Override
    public void onDestroy() {
        // The web view is torn down before the activity's own destroy runs.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets first chance at every key; if it does not consume it, Back finishes the
        // activity and other keys fall through to the superclass. With agentWeb still null, every
        // key goes to the superclass.
        if (agentWeb != null) {
            if (agentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_kefu;
    }

    @OnClick(R.id.llBack)
    public void onViewClicked() {
        finish();
    }
}
