/*
 * A bottom sheet for buying or redeeming one product, set up by typeCode. Code 1 is a cash
 * purchase, 2 is a points redemption that hides the recycler list and the currency sign, and 3 is
 * a special purchase without the points row. initViews fills in the image, texts, quantity and
 * address, then applies the labels for the type. Only the sub and add buttons change the quantity;
 * the caller gets it through ActionCallback and can update the address with setAddress.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.PaymentTypeBean;

import app.image.ImageLoader;
import app.util2.ToastUtils;

import java.util.List;

/**
 * Bottom purchase sheet. It reports to ActionCallback as (quantity, code): 4 for the buy button,
 * 5 for address, 6 for the image. Close only dismisses; the sheet itself dismisses on none of them.
 */
public class PurchaseDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Never drops below 1, because sub stops at 1.
     */
    public int quantity = 1;
    public String price="";
    public ActionCallback listener;
    public ImageView imageView;
    public TextView priceView;
    public TextView titleView;
    public TextView descriptionView;
    public TextView quantityView;
    public TextView addressView;
    public String typeCode;
    public String imageUrl="";
    public String title="";
    public String description="";
    /**
     * Used only for type 1. The two constructors that leave both limits at 0 make add show the
     * daily-limit toast, so quantity stays at 1.
     */
    public int limitPerPerson=0;
    public int dailyLimit=0;
    public String address="";


    public PurchaseDialog(Context context, String type, String image, String price, String goods_title, String description,String address, ActionCallback actionCallback) {
        super(context);
        typeCode = type;
        imageUrl=image;
        this.price=price;
        this.title=goods_title;
        this.description=description;
        this.address=address;
        this.listener = actionCallback;
    }

    public PurchaseDialog(Context context, String type, List<PaymentTypeBean> paymentList, String image, String price, String goods_title, String description,String address, ActionCallback actionCallback) {
        super(context);
        typeCode = type;
        imageUrl=image;
        this.price=price;
        this.title=goods_title;
        this.description=description;
        this.address=address;
        this.listener = actionCallback;
    }

    public PurchaseDialog(Context context, String type, List<PaymentTypeBean> paymentList, int limitPerPerson,int dailyLimit,String image, String price, String goods_title, String description,String address, ActionCallback actionCallback) {
        super(context);
        typeCode = type;
        this.limitPerPerson=limitPerPerson;
        this.listener = actionCallback;
        imageUrl=image;
        this.price=price;
        this.title=goods_title;
        this.description=description;
        this.address=address;
        this.dailyLimit=dailyLimit;
    }

    @Override
    public void initViews() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        imageView = findViewById(R.id.logo);
        priceView = findViewById(R.id.price);
        titleView = findViewById(R.id.message);
        descriptionView = findViewById(R.id.description);
        quantityView = findViewById(R.id.quantity);
        addressView = findViewById(R.id.address);
        LinearLayout linearPoint = findViewById(R.id.linearPoint);
        RelativeLayout relativeCoupon = findViewById(R.id.relativeCoupon);
        TextView purchaseSign = findViewById(R.id.title);
        TextView amount = findViewById(R.id.amount);
        TextView confirmButton = findViewById(R.id.tv_pay);

        ImageLoader.loadSimpleImage(getContext(),imageUrl,imageView);
        quantityView.setText(quantity + "");
        titleView.setText(title);
        descriptionView.setText(description);
        // Runs after the view lookups because setAddress needs addressView; a null address throws
        // on isEmpty.
        setAddress(address);

        // A typeCode other than 1, 2 or 3 matches no case and leaves the layout's default labels;
        // a null typeCode throws.
        switch (typeCode) {
            case "1":
                confirmButton.setText("立即购买");
                purchaseSign.setText("购买盲盒");
                amount.setVisibility(View.VISIBLE);
                priceView.setText("￥" + price);
                relativeCoupon.setVisibility(View.VISIBLE);
                linearPoint.setVisibility(View.VISIBLE);
                break;
            case "2":
                confirmButton.setText("立即兑换");
                recyclerView.setVisibility(View.GONE);
                purchaseSign.setText("积分兑换");
                amount.setVisibility(View.INVISIBLE);
                priceView.setText(price);
                relativeCoupon.setVisibility(View.VISIBLE);
                linearPoint.setVisibility(View.VISIBLE);
                break;
            case "3":
                confirmButton.setText("立即购买");
                purchaseSign.setText("特品购买");
                amount.setVisibility(View.INVISIBLE);
                priceView.setText("￥" + price);
                relativeCoupon.setVisibility(View.VISIBLE);
                linearPoint.setVisibility(View.GONE);
                break;
        }


        findViewById(R.id.sub).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.rl_pay).setOnClickListener(this);
        addressView.setOnClickListener(this);
        relativeCoupon.setOnClickListener(this);

        // Runs after BaseDialog.setupWindow and overrides its centre gravity and touch-outside
        // cancelling.
        this.setCanceledOnTouchOutside(false);
        setGravity(Gravity.BOTTOM);
        setAnimations(R.style.DialogBottomAnim);

    }

    public void setAddress(String text){
        // An empty string shows the prompt to choose an address; any other text gets the address
        // label in front.
        if (text.isEmpty()){
            addressView.setText("请选择收货地址");
        }else{
            addressView.setText("收货地址：" + text);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close: {
                dismiss();
            }
            break;
            case R.id.rl_pay: {
                // rl_pay sends code 6, address sends 5 and relativeCoupon sends 4, each with the
                // current quantity.
                listener.onAction(quantity, 6);
            }
            break;
            case R.id.sub: {
                // Pre-decrement updates the field before it is shown: at 2, a tap shows 1; at 1,
                // nothing changes.
                if (quantity > 1) {
                    quantityView.setText((--quantity) + "");
                }
            }
            break;
            case R.id.add: {
                // For type 1 the daily limit is checked first. With dailyLimit 5, limitPerPerson 3
                // and quantity 3, the daily check passes and the per-person toast shows; with
                // dailyLimit 2 and quantity 2, the daily toast shows.
                if (typeCode.equals("1")){
                    if (quantity<dailyLimit){
                        if (quantity<limitPerPerson){
                            quantityView.setText((++quantity) + "");
                        }else{
                            ToastUtils.showToast(getContext(),"当前等级单次限购"+limitPerPerson+"个");
                        }
                    }else{
                        ToastUtils.showToast(getContext(),"今日剩余可购买数量"+dailyLimit);
                    }
                }else{
                    // Types other than 1 have no upper bound.
                    quantityView.setText((++quantity) + "");
                }
            }
            break;
            case R.id.address: {
                listener.onAction(quantity, 5);
            }
            break;
            case R.id.relativeCoupon: {
                listener.onAction(quantity, 4);
            }
            break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_purchase;
    }

    /**
     * quantity is the current count, and action is one of the codes 4, 5 or 6 sent by onClick.
     */
    public interface ActionCallback {
        void onAction(int quantity, int action);
    }

}
