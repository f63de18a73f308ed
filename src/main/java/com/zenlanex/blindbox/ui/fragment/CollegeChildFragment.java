/*
 * Shows one category of college items as a paged, pull-to-refresh list and handles the buttons on
 * each row. onCreateView binds the views, and initData builds a fresh list, adapter and set of
 * listeners. The first page is fetched only after prepareFetchData sees that the view is created
 * and the page is visible to the user. loadPage's callbacks either replace or extend dataList,
 * which the adapter shows, and update total, which load-more compares against. Row buttons open
 * the video or image viewers, download a video, copy a title, or send a text message through the
 * WeChat SDK. Download results reach handler, which reads cachedFile as set by the download
 * callback.
 */
package com.zenlanex.blindbox.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlanex.blindbox.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenlanex.blindbox.base.BaseLoadingFragment;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.CollegeListBean;
import com.zenlanex.blindbox.ui.activity.ImagePagerActivity;
import com.zenlanex.blindbox.ui.activity.VideoPlayActivity;
import com.zenlanex.blindbox.wridge.ViewUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import ext.kit.lib.permission.result.PermissionResult;
import app.net.AppConfig;
import app.main.common.adapter.CollegeChildAdapter;
import app.model.CollegeListModel;
import app.util2.Logger;
import app.util2.FileDownloader;
import app.util2.NetworkUtils;
import app.util2.MediaUtils;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import app.dialog.BaseDialog;
import app.dialog.MessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CollegeChildFragment extends BaseLoadingFragment {
    /**
     * Kept across onCreateView calls, so the same inflated layout is reused when the fragment's
     * view is rebuilt.
     */
    public View rootView;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * The first fetch needs both viewCreated and userVisible; dataFetched then keeps it to once
     * per view, as onDestroyView resets it.
     */
    public boolean viewCreated;
    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    public boolean userVisible;
    public boolean dataFetched = false;
    public Unbinder unbinder;

    /**
     * Category sent as college_type with every page request; it is read from the arguments in
     * onCreateView and stays empty until then.
     */
    public String intentType = "";
    /**
     * Rebuilt in each initData call and handed to the adapter; the reply callbacks change this
     * same list, so the adapter and the load-more check see the same rows.
     */
    public List<CollegeListBean.DataBean> dataList;
    public CollegeChildAdapter adapter;

    /**
     * 1 for a first-page load, 2 for a load-more. The replies go by the page they asked for: page
     * 1 replaces the list and any other page appends to it.
     */
    public int page = 1, total = 0;

    /**
     * Created in initData with the app id from AppConfig and used by both share buttons.
     */
    public IWXAPI wxApi;

    /**
     * onCreateView reads this bundle without a null check, so instances need to come from here.
     */
    public static CollegeChildFragment newInstance(String intentType) {
        CollegeChildFragment fragment = new CollegeChildFragment();
        Bundle args = new Bundle();
        args.putString("intentType", intentType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Written by the download success callback just before message 1 is posted, and read by
     * handler when that message runs.
     */
    public File cachedFile;

    /**
     * Any URL without the text http in it gets a toast and no download; otherwise the loading
     * indicator stays up until handler receives message 1 or 2.
     */
    public final void downloadFile(String url) {
        if (!url.contains("http")) {
            showToast("资源异常");
            return;
        }
        showLoading();
        // Saves into AppConfig.imageDir and ignores progress; the callbacks only post messages, so
        // the UI work runs in handleMessage on the handler's thread.
        FileDownloader.getInstance().download(url, AppConfig.imageDir, new FileDownloader.DownloadListener2() {
            @Override
            public void onFailed() {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onSuccess(File file, String fileName, String localPath, String url) {
                cachedFile = file;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that
     * constructs the fragment; message 1 hides loading and inserts cachedFile into the gallery,
     * message 2 shows a failure toast, and other codes are ignored.
     */
    public Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    hideLoading();
                    MediaUtils.insertVideoToGallery(getActivity(), cachedFile);
                }
                break;
                case 2: {
                    showToast("下载失败");
                    hideLoading();
                }
                break;
            }
        }
    };

    /**
     * Runs from every onCreateView, so each new view gets a new empty dataList and adapter, and
     * rows from an earlier view are not carried over.
     */
    public void initData() {
        wxApi = WXAPIFactory.createWXAPI(getActivity(), AppConfig.wxAppId, false);
        dataList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CollegeChildAdapter(dataList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the adapter position and indexes dataList directly.
                switch (view.getId()) {
                    case R.id.iv_cutout:
                        // Video rows open the player with their video file; every other type falls
                        // through to the image pager, which starts at the first image.
                        if (dataList.get(position).getType().equals("video")) {
                            startActivity(new Intent(getActivity(), VideoPlayActivity.class)
                                    .putExtra("videoUrl", dataList.get(position).getVideo_file())
                            );
                            return;
                        }
                        startActivity(new Intent(getActivity(), ImagePagerActivity.class)
                                .putStringArrayListExtra("image_urls", dataList.get(position).getImage_arr())
                                .putExtra("image_index", 0)
                        );

                        break;
                    case R.id.iv_image:
                        // Only logs; taps on single images inside a row go to the child click
                        // listener below.
                        Logger.logStep("sdsdsdsdsd==" + position);
                        break;
                    case R.id.iv_download: {
                        // Storage read and write are requested first; a denial does nothing, and a
                        // grant checks the network type before any download.
                        ext.kit.lib.permission.PermissionHelper.getInstance().request(ext.kit.lib.permission.utils.PermissionUtils.toPermissionInfos(new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }), new ext.kit.lib.permission.callback.MultiPermissionCallback() {
                            @Override
                            public void onGranted(PermissionResult[] itemList) {
                                // Type 0 shows a no-network toast, type 1 asks for confirmation in
                                // a MessageDialog, type 2 downloads at once, and any other value
                                // does nothing.
                                switch (NetworkUtils.getNetworkType(getActivity())) {
                                    case 0: {//无网络
                                        showToast("当前无网络或网络异常,请检查手机网络");
                                    }
                                    break;
                                    case 1: {
                                        // The dialog is skipped while the activity is finishing.
                                        if (!getActivity().isFinishing()) {
                                            new MessageDialog(getContext(), "当前处于移动网络，是否下载？", new BaseDialog.ChoiceCallback() {
                                                @Override
                                                public void onChoice(int index) {
                                                    // Only choice index 0 starts the download.
                                                    if (index == 0) {
                                                        // Only rows of type video have a file to download;
                                                        // other rows are ignored here.
                                                        if (dataList.get(position).getType().equals("video")) {
                                                            downloadFile(dataList.get(position).getVideo_file());
                                                        }
                                                    }
                                                }
                                            }).show();
                                        }
                                    }
                                    break;
                                    case 2: {
                                        if (dataList.get(position).getType().equals("video")) {
                                            downloadFile(dataList.get(position).getVideo_file());
                                        }
                                    }
                                    break;
                                }
                            }

                            @Override
                            public void onDenied(PermissionResult[] itemList) {
                            }
                        });
                    }
                    break;
                    case R.id.iv_copy: {
                        try {
                            // Any exception while copying, including one from a detached activity,
                            // ends in the failure toast.
                            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                            // The clip holds the row title as plain text.
                            ClipData clipData = ClipData.newPlainText("lable", dataList.get(position).getTitle());
                            clipboard.setPrimaryClip(clipData);
                            showToast("复制成功");
                        } catch (Exception e) {
                            showToast("复制失败");
                        }
                    }
                    break;
                    case R.id.iv_fs: {
                        if (!NetworkUtils.isNetworkAvailable(getContext())) {
                            showToast("请选安装微信");
                            return;
                        }
                        // Sends a fixed text message to a single chat; the timeline button below
                        // differs only in the scene.
                        WXTextObject textObject = new WXTextObject();
                        textObject.text = "text";
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = textObject;
                        msg.description = "text";
                        msg.mediaTagName = "我是mediaTagName啊";

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The id is text followed by the current millis, for example text12345, so
                        // successive requests carry different ids.
                        req.transaction = appendTimestamp("text");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        wxApi.sendReq(req);
                    }
                    break;
                    case R.id.iv_fs_time_line: {
                        if (!NetworkUtils.isNetworkAvailable(getContext())) {
                            showToast("请选安装微信");
                            return;
                        }
                        WXTextObject textObject = new WXTextObject();
                        textObject.text = "text";
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = textObject;
                        msg.description = "text";
                        msg.mediaTagName = "我是mediaTagName啊";

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = appendTimestamp("text");
                        req.message = msg;
                        // Timeline scene instead of a single chat.
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        wxApi.sendReq(req);
                    }
                    break;
                }
            }
        });

        // personPosition picks the row and childPosition the tapped image, so the pager opens on
        // that image.
        adapter.setOnChildClickListener(new CollegeChildAdapter.ChildClickListener() {
            @Override
            public void onChildClick(int personPosition, int childPosition) {
                Logger.logStep("personPosition==" + personPosition + "--childPosition==" + childPosition);
                startActivity(new Intent(getActivity(), ImagePagerActivity.class)
                        .putStringArrayListExtra("image_urls", dataList.get(personPosition).getImage_arr())
                        .putExtra("image_index", childPosition)
                );
            }
        });
        /**加载更多*/
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Worked case: with 40 rows shown and a total of 55, the next request is page 40 /
                // 20 + 1 = 3. total stays 0 until the first reply, so a load-more before then ends
                // at once.
                if (dataList.size() < total) {
                    page = 2;
                    loadPage(dataList.size() / 20 + 1);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);

        // A pull resets to page 1, and the list is cleared and refilled when the reply arrives.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadPage(page);
            }
        });
    }

    /**
     * Entry point for the one-off first fetch from prepareFetchData.
     */
    public void loadLazyData() {
        page = 1;
        loadPage(page);
    }

    /**
     * initData has already run in onCreateView by now, so a fetch started here has a list and an
     * adapter to fill.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        prepareFetchData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView keeps the inflated layout, but bind and initData still run each time so
        // that fields and listeners point at this view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_college_child, container, false);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        intentType = getArguments().getString("intentType");
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The next view builds a new, empty list, so it loads again.
        dataFetched = false;
    }

    /**
     * The fetch is skipped until both flags are true, and it runs at most once per view.
     */
    public void prepareFetchData() {
        // The flag is set as soon as the request starts, not when it returns, so a failed first
        // load is not retried here; a pull-to-refresh retries it.
        if (userVisible && viewCreated && !dataFetched) {
            loadLazyData();
            dataFetched = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // userVisible is always stored, but a fetch is tried only when the page becomes visible;
        // being hidden just clears the flag.
        if (getUserVisibleHint()) {
            prepareFetchData();
        }
    }

    /**
     * A null source yields only the millis; otherwise the millis are appended, so text with 12345
     * gives text12345.
     */
    public final String appendTimestamp(String src) {
        if (src == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return src + System.currentTimeMillis();
        }
    }

    /**
     * Asks for one page of 20 items for intentType; the sign key is set last, from getSign called
     * after the other four keys are in place.
     */
    public void loadPage(int pageIndex) {
        BaseReq req = new BaseReq();
        req.setKey("college_type", intentType);
        req.setKey("page", pageIndex + "");
        req.setKey("limit", "20");
        // t carries the current millis.
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        BaseModel<CollegeListBean> model = new CollegeListModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<CollegeListBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, CollegeListBean data) {
                // Loading is hidden before the view check, so the indicator is cleared even when
                // the reply is dropped.
                hideLoading();
                // The view may be gone by the time the reply comes.
                if (getView() == null) {
                    return;
                }
                swipe.setRefreshing(false);
                if (pageIndex == 1) {
                    dataList.clear();
                }
                // total is taken from every reply, so load-more compares against the latest count.
                total = data.getTotal();
                dataList.addAll(data.getData());
                // Both branches hand the same list to the adapter; only an empty result also sets
                // the error view as the empty view.
                if (dataList.size() > 0) {
                    adapter.setNewData(dataList);
                } else {
                    adapter.setNewData(dataList);
                    adapter.setEmptyView(ViewUtil.getErrorView(getActivity(), recyclerView));
                }

            }

            @Override
            public void onError(String msg, boolean isNetworkError) {
                if (getView() == null) {
                    hideLoading();
                    return;
                }
                // A failed first page clears the list; a failed further page keeps the rows
                // already shown and ends load-more until a refresh.
                if (pageIndex == 1) {
                    dataList.clear();
                    adapter.setNewData(dataList);
                } else {
                    adapter.loadMoreEnd();
                }
                hideLoading();
                swipe.setRefreshing(false);
                // Set in both branches, for the adapter to use as its empty view.
                adapter.setEmptyView(ViewUtil.getErrorView(getActivity(), recyclerView));
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                if (getView() == null) {
                    hideLoading();
                    return;
                }
                // A failed first page clears the list; a failed further page keeps the rows
                // already shown and ends load-more until a refresh.
                if (pageIndex == 1) {
                    dataList.clear();
                    adapter.setNewData(dataList);
                } else {
                    adapter.loadMoreEnd();
                }
                hideLoading();
                swipe.setRefreshing(false);
                adapter.setEmptyView(ViewUtil.getErrorView(getActivity(), recyclerView));
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
