/*
 * A full-screen dialog that reveals the prizes from an opened box. setupContent expands each prize
 * into one grid tile per unit of its goods_num, shuffles the tiles, writes a message naming the
 * first tile's title, and gives the grid one, two or three columns. Tapping any tile or the
 * rl_align area dismisses the dialog and reports 1 to the ChoiceCallback. initViews runs
 * setupContent first and then plays the prize_show animation on the grid.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.OpenBoxBean;

import app.adapter.ImageListAdapter;
import app.util2.NetworkUtils;
import app.util2.StatusBarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrizeDialog extends BaseDialog {
    public RecyclerView recyclerView;
    public ChoiceCallback callback;
    public List<OpenBoxBean.DataBean> prizes;
    public TextView messageView;
    public Context context;
    public Animation animation;

    public PrizeDialog(Context context, List<OpenBoxBean.DataBean> prizeList, ChoiceCallback callback) {
        super(context);
        this.callback = callback;
        this.context = context;
        this.prizes = prizeList;
    }

    /**
     * Loads a new prize_show animation and starts it on the view; the listener's methods are
     * empty, and nothing runs for a null view.
     */
    public static void playAnimation(Context context, View view) {
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.prize_show);
        if (view != null) {
            view.startAnimation(operatingAnim);

            operatingAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    @Override
    public void initViews() {
        // Must run first, because it assigns recyclerView, which the animation calls below use.
        setupContent();
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.prize_show);
        recyclerView.startAnimation(operatingAnim);
        playAnimation(getContext(), recyclerView);
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
    }

    public final void setupContent() {
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = NetworkUtils.getScreenWidth((Activity) context);
        // Adds the status bar height to the screen height so the window also covers the status bar
        // area.
        wlp.height = NetworkUtils.getScreenHeight((Activity) context) + StatusBarUtils.getStatusBarHeight((Activity) context);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wlp);

        recyclerView = findViewById(R.id.recyclerView);
        messageView = findViewById(R.id.amount);
        ImageView bubbleImage = findViewById(R.id.bubbleImage);
        Glide.with(context).load(R.mipmap.ic_prize_bubble)
                .into(bubbleImage);

        if (prizes != null) {
            List<PrizeItem> prizeItems = new ArrayList<>();

            for (int i = 0; i < prizes.size(); i++) {
                // A prize with goods_num 3 becomes three tiles, and goods_num 0 adds none.
                for (int j = 0; j < prizes.get(i).getGoods_num(); j++) {
                    prizeItems.add(new PrizeItem(prizes.get(i).getGoods_title(), prizes.get(i).getGoods_image()));
                }
            }

            // Shuffling makes the tile order, and so the title in the message, random each time.
            Collections.shuffle(prizeItems);

            // With more than one tile, 等商品 follows the first title. The else branch also reads
            // index 0, so prizes must yield at least one tile.
            if (prizeItems.size()>1){
                messageView.setText("恭喜您获得" + prizeItems.get(0).getTitle()+"等商品");
            }else{
                messageView.setText("恭喜您获得" + prizeItems.get(0).getTitle());
            }


            // The column count is the tile count capped at 3: 1 tile gives 1 column, 2 give 2, and
            // 5 give 3 columns in two rows.
            int count =1;
            if (prizeItems.size() == 1){
                count = 1;
            }else if (prizeItems.size() == 2){
                count = 2;
            }else{
                count = 3;
            }

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), count);
            recyclerView.setLayoutManager(gridLayoutManager);
            BaseQuickAdapter<PrizeItem, BaseViewHolder> adapter = new ImageListAdapter(R.layout.item_prize_image, prizeItems);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View v, int pos) {
                    // Here dismiss runs before the callback.
                    dismiss();
                    callback.onChoice(1);
                }
            });
            findViewById(R.id.rl_align).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    callback.onChoice(1);
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_prize;
    }

    /**
     * One tile per prize unit, holding the title and image copied from its prize.
     */
    public class PrizeItem {
        public String title;
        public String image;
        public PrizeItem(String title, String image) {
            this.title=title;
            this.image=image;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }
    }
}
