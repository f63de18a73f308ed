/*
 * First shows the result from the launching intent, then passes the same intent to the WeChat API,
 * whose onResp may replace that text with WeChat's answer. onNewIntent repeats the WeChat step
 * when the activity is reused, so a later result updates the screen that is already open. Only pay
 * responses are acted on, and only a success reaches other screens through RxBus.
 */
package com.zenlanex.blindbox.wxapi;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.event.PaySuccessEvent;

import app.net.AppConfig;
import app.util2.Logger;
import app.util2.RxBus;

/**
 * Pay result screen. The app opens it with extra "type": "1" paid, "2" not paid. WeChat also
 * delivers its pay result here; a paid answer is posted as PaySuccessEvent.
 */
public class PayResultActivity extends BaseActivity implements IWXAPIEventHandler {

    public IWXAPI api;
    public TextView tvResult;

    @Override
    public int intiLayout() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initData() {
        tvResult = findViewById(R.id.tv_result);
        findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Any type other than "1", including a missing extra, shows the failure text.
        showResult("1".equals(getIntent().getStringExtra("type")));

        api = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId);
        // api must be created here, before any onNewIntent, because that method uses it directly.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    public void showResult(boolean paid) {
        tvResult.setText(paid ? "支付成功" : "支付失败");
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.logStep("微信支付结果==" + resp.errCode);
        // Other response types are only logged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any errCode other than ERR_OK, for example a cancel, counts as unpaid and posts
            // nothing.
            boolean paid = resp.errCode == BaseResp.ErrCode.ERR_OK;
            showResult(paid);
            if (paid) {
                RxBus.getInstance().post(new PaySuccessEvent());
            }
        }
    }
}
