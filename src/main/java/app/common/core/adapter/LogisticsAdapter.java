package app.common.core.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.LogisticsBean;

import java.util.List;

/**
 * One row per parcel of an order: express company and number, and the parcel's goods in a
 * nested row drawn by app.adapter.LogisticsAdapter. A tap on a goods item is passed on with the
 * parcel position and the goods position.
 */
public class LogisticsAdapter extends BaseQuickAdapter<LogisticsBean, BaseViewHolder> {

    public interface OnItemChildClickListener {
        void onItemChildClick(int position, int type);
    }

    public OnItemChildClickListener listener;

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    public LogisticsAdapter(int layoutResId, @Nullable List<LogisticsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LogisticsBean item) {
        helper.setText(R.id.tv_name, item.getExpress_name());
        helper.setText(R.id.tv_code, item.getExpress_no());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // The nested goods row is built once per view holder; rebinds only swap in the goods.
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new app.adapter.LogisticsAdapter(R.layout.item_logistics_goods, item.getItem()));
        } else {
            ((BaseQuickAdapter) recyclerView.getAdapter()).setNewData(item.getItem());
        }
        ((BaseQuickAdapter) recyclerView.getAdapter()).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The parcel position is read at tap time, so it is where the row is now.
                listener.onItemChildClick(helper.getAdapterPosition(), position);
            }
        });
    }
}
