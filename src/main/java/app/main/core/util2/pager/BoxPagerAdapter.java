package app.main.core.util2.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.image.ImageLoader;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.BlindboxBean;

import java.util.List;

/**
 * The home screen's pager of boxes: one page per box showing its picture. A tap on a page asks
 * to open the box.
 */
public class BoxPagerAdapter extends PagerAdapter {

    public interface OnOpenClickListener {
        void onOpenClick(int position);
    }

    public Context context;
    /**
     * MainActivity's own list, refilled in place before it calls notifyDataSetChanged.
     */
    public List<BlindboxBean.DataBean> boxList;
    public OnOpenClickListener listener;

    public BoxPagerAdapter(Context context, List<BlindboxBean.DataBean> boxList, OnOpenClickListener listener) {
        this.context = context;
        this.boxList = boxList;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return boxList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_box_page, container, false);
        ImageLoader.loadSimpleImage(context, boxList.get(position).getImage(), (ImageView) view.findViewById(R.id.img_box));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOpenClick(position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Every reload brings new beans, so pages are built again from them on notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
