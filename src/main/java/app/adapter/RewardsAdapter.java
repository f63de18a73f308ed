/*
 * Shows each reward of a blind box as an image and makes its rly_reward view a click target.
 * BlindboxAdapter listens on this adapter and forwards only that view id to its own listener.
 */
package app.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.BlindboxBean;

import java.util.List;

public class RewardsAdapter extends BaseQuickAdapter<BlindboxBean.DataBean.RewardsBean, BaseViewHolder> {

    public RewardsAdapter(int layoutResId, @Nullable List<BlindboxBean.DataBean.RewardsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BlindboxBean.DataBean.RewardsBean item) {
        // Registering rly_reward is what lets BlindboxAdapter's handler pass a reward tap on,
        // since it checks for this id.
        helper.addOnClickListener(R.id.rly_reward);
        ImageLoader.loadSimpleImage(mContext, item.getImage(), (ImageView) helper.getView(R.id.iv_image));
    }
}
