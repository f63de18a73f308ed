/*
 * Binds each saved address to its list row: name, phone, the full address and a checked or
 * unchecked default mark, and registers the child views whose taps the list screen handles.
 */
package app.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.AddressListBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressListBean, BaseViewHolder> {

    public AddressAdapter(int layoutResId, @Nullable List<AddressListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AddressListBean item) {
        // AddressListActivity tells these apart by id: the row (pick or edit), the default mark,
        // edit and delete.
        helper.addOnClickListener(R.id.ll_item, R.id.iv_default, R.id.tv_edit, R.id.tv_delete);
        helper.setText(R.id.tv_name, item.getConsignee());
        helper.setText(R.id.tv_mobile, item.getPhone());
        // The four parts are joined with no separator, so province "A", city "B", area "C" and
        // street "D" show as "ABCD". A null part shows as the text "null".
        helper.setText(R.id.tv_address, item.getProvince_name() + item.getCity_name() + item.getArea_name() + item.getAddress());

        ImageView iv_default = helper.getView(R.id.iv_default);
        // is_default is the string "1" for the default address.
        if ("1".equals(item.getIs_default())) {
            // Both branches set the background, so a recycled row never keeps the previous
            // address's mark.
            iv_default.setBackgroundResource(R.mipmap.ic_pay_checked);
        } else {
            iv_default.setBackgroundResource(R.mipmap.ic_pay_unchecked);
        }
    }
}
