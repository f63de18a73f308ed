/*
 * Shows the result of the bank card submission: initData reads the type extra and makes tvSuccess
 * visible for "1" or tvFail otherwise, and both rly_action and img_back close the screen.
 */
package com.zenlanex.blindbox.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;

public class UserPerfectActivity3 extends BaseActivity {

    @BindView(R.id.tv_fail)
    public TextView tvFail;
    @BindView(R.id.tv_success)
    public TextView tvSuccess;
    /**
     * Defaults to "1", so when the intent carries no extras the success text is shown.
     */
    public String resultType = "1";


    @Override
    public int intiLayout() {
        return R.layout.activity_user_perfect3;
    }

    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            resultType = getIntent().getExtras().getString("type");
        }
        if (resultType.equals("1")) {
            tvSuccess.setVisibility(View.VISIBLE);
        } else {
            tvFail.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.rly_action, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rly_action:
            case R.id.img_back:
                finish();
                break;
        }
    }
}
