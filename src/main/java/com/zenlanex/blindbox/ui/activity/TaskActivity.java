/*
 * Single-task screen whose state lives in taskInfo, which loadTaskInfo refreshes on onResume and
 * onRestart. The action view switches on taskInfo's status string. Status "0" claims through
 * TaskClaimModel and, if the returned package is installed, continues into openThirdPartyApp.
 * Status "2" requests the reward through TaskRewardClaimModel and shows the result in a
 * MessageDialog. Both chains end by calling loadTaskInfo so the progress and action text follow
 * the server. Each request first checks connectivity, shows loading, and signs a BaseReq carrying
 * a timestamp.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.TaskGainBean;
import com.zenlanex.blindbox.bean.TaskInfoBean;

import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.image.ImageLoader;
import app.model.TaskRewardClaimModel;
import app.model.TaskInfoModel;
import app.model.TaskClaimModel;
import app.model.TaskExecuteModel;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import app.util2.NetworkUtils;

public class TaskActivity extends BaseActivity {


    @BindView(R.id.img_bg)
    public ImageView imgBg;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_action)
    public TextView tvAction;

    /**
     * Last successful task response. It is null until the first load succeeds, and while null the
     * action click does nothing; a failed load keeps the previous value.
     */
    public TaskInfoBean taskInfo;

    @Override
    public int intiLayout() {
        return R.layout.activity_task;
    }

    @Override
    public void initData() {

    }


    /**
     * Fills the background, progress, description and action text from the response. Errors and
     * failures only hide the loading indicator, so the views keep their earlier content.
     */
    public void loadTaskInfo() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        showLoading();
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("t", "" + System.currentTimeMillis());
        baseReq.setKey("sign", baseReq.getSign());
        BaseModel<TaskInfoBean> baseModel = new TaskInfoModel();
        ModelHelper.asModel(baseModel);
        baseModel.params(baseReq).execute(new ApiCallback<TaskInfoBean>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String successMsg, TaskInfoBean data) {
                taskInfo = data;
                hideLoading();
                tvAction.setText(data.getStatus_text());
                ImageLoader.loadSimpleImage(TaskActivity.this, data.getBackground(), imgBg);
                tvCount.setText("任务进度：" + data.getCount());
                tvDesc.setText(data.getTask_desc());
            }

            @Override
            public void onError(String errorMsg, boolean isNetworkError) {
                hideLoading();

            }

            @Override
            public void onFailure(String failureCode, String failureMsg) {
                hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Sends request_id through TaskExecuteModel, and only after that succeeds opens url in another
     * app.
     */
    public void openThirdPartyApp(String request_id, String url) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        showLoading();
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("request_id", request_id);
        baseReq.setKey("t", "" + System.currentTimeMillis());
        baseReq.setKey("sign", baseReq.getSign());
        BaseModel baseModel = new TaskExecuteModel();
        ModelHelper.asModel(baseModel);
        baseModel.params(baseReq).execute(new ApiCallback<String>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String successMsg, String data) {
                hideLoading();
                // The Intent carries only the parsed URL and NEW_TASK. If startActivity throws,
                // for example because nothing handles the URL, a toast replaces the launch.
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    showToast("没发现应用");
                }
                // Reloads whether or not the launch worked, since the execute request has already
                // succeeded.
                loadTaskInfo();

            }

            @Override
            public void onError(String errorMsg, boolean isNetworkError) {
                hideLoading();
            }

            @Override
            public void onFailure(String failureCode, String failureMsg) {
                hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Claims the task. Only an installed app leads on to openThirdPartyApp, using the request_id
     * and URL from the response. Unlike loadTaskInfo, errors and failures here show the server's
     * message.
     */
    public void claimTaskReward() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        showLoading();
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("t", "" + System.currentTimeMillis());
        baseReq.setKey("sign", baseReq.getSign());
        BaseModel<TaskGainBean> baseModel = new TaskClaimModel();
        ModelHelper.asModel(baseModel);
        baseModel.params(baseReq).execute(new ApiCallback<TaskGainBean>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String successMsg, TaskGainBean data) {
                hideLoading();
                showToast(successMsg);
                // The package name is trimmed before the installed check, so surrounding
                // whitespace in the response does not cause a false "not installed".
                boolean isInstallApp = NetworkUtils.isAppInstalled(TaskActivity.this, data.getPackage_name().trim());
                if (!isInstallApp) {
                    showToast("请先安装" + data.getApp_name());
                } else {
                    openThirdPartyApp(data.getRequest_id(), data.getThird_url());
                }
            }

            @Override
            public void onError(String errorMsg, boolean isNetworkError) {
                showToast(errorMsg);
                hideLoading();
            }

            @Override
            public void onFailure(String failureCode, String failureMsg) {
                showToast(failureMsg);
                hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Requests the reward through TaskRewardClaimModel. On success it shows the server's message
     * in a MessageDialog whose choice is ignored, then reloads the task.
     */
    public void showRewardDialog() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        showLoading();
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("t", "" + System.currentTimeMillis());
        baseReq.setKey("sign", baseReq.getSign());
        BaseModel baseModel = new TaskRewardClaimModel();
        ModelHelper.asModel(baseModel);
        baseModel.params(baseReq).execute(new ApiCallback<String>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String successMsg, String data) {
                hideLoading();
                new MessageDialog(TaskActivity.this, successMsg, new BaseDialog.ChoiceCallback() {
                    @Override
                    public void onChoice(int pos) {

                    }
                }).showDialog();
                loadTaskInfo();
            }

            @Override
            public void onError(String errorMsg, boolean isNetworkError) {
                hideLoading();

                showToast(errorMsg);

            }

            @Override
            public void onFailure(String failureCode, String failureMsg) {
                hideLoading();
                showToast(failureMsg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onRestart() {
        super.onRestart();
        loadTaskInfo();
    }

    /**
     * Reloads every time the screen comes back to the foreground, for example after leaving the
     * app opened by openThirdPartyApp, so the progress shown is current.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadTaskInfo();

    }

    @OnClick({R.id.back, R.id.tv_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_action:
                if (taskInfo != null) {
                    // Status codes are strings. "0" claims, "1" only reports that the task is in
                    // progress, and "2" collects the reward; "3" and any other value do nothing.
                    switch (taskInfo.getStatus()) {
                        case "0":
                            claimTaskReward();
                            break;
                        case "1":
                            showToast("任务进行中");
                            break;
                        case "2":
                            showRewardDialog();
                            break;
                        case "3":
                            break;
                    }
                }

                break;
        }
    }
}
