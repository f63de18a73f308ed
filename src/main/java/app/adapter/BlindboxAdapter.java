/*
 * Binds a list of blind boxes, each row showing its title and a nested three-column grid of that
 * box's rewards. Each row's inner RecyclerView gets a RewardsAdapter the first time it is bound;
 * later binds of a recycled row only swap the reward list. Taps on a reward's rly_reward view go
 * to the registered RewardClickListener as a (box position, reward position) pair.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.BlindboxBean;

import java.util.List;

public class BlindboxAdapter extends BaseQuickAdapter<BlindboxBean.DataBean, BaseViewHolder> {
    /**
     * Set only when a row's grid gets its first adapter, so it points at the most recently created
     * inner adapter, not at any particular box.
     */
    public RewardsAdapter rewardsAdapter;

    public interface RewardClickListener {
        void onItemChildClick(int boxPosition, int rewardPosition);
    }

    /**
     * Must be set through setListener before a reward can be tapped, because the click handler
     * calls it with no null check.
     */
    public RewardClickListener listener;

    public void setListener(RewardClickListener listener) {
        this.listener = listener;
    }

    public BlindboxAdapter(int layoutResId, @Nullable List<BlindboxBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BlindboxBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A row view with no adapter yet is fresh; a recycled row keeps its grid and adapter, and
        // only needs setNewData to show this box's rewards.
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            rewardsAdapter = new RewardsAdapter(R.layout.item_reward, item.getRewards());
            recyclerView.setAdapter(rewardsAdapter);
        } else {
            ((BaseQuickAdapter) recyclerView.getAdapter()).setNewData(item.getRewards());
        }
        // the listener belongs to this row's own rewards adapter
        ((BaseQuickAdapter) recyclerView.getAdapter()).setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int rewardPosition) {
                if (view.getId() == R.id.rly_reward) {
                     // The outer position is read when the tap happens, so tapping the third
                     // reward of the second box reports (1, 2).
                     listener.onItemChildClick(helper.getAdapterPosition(), rewardPosition);
                }
            }
        });
    }


}
