package com.zenlanex.blindbox.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.ui.activity.MainActivity;
import com.zenlanex.blindbox.ui.activity.PlaceOrderaActivity;

import java.io.IOException;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The steps the box tests share: home, buying, rows of lists, earlier purchases. */
public abstract class BoxScreens extends AppTest {

    /** What would outlive the test: login()'s process-wide token, ButterKnife's pending re-enable of clicks. */
    @After
    public void leaveCleanly() {
        MyApplication.AUTH = "";
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home, logged in, once boxes, user and default address have arrived. */
    ActivityController<MainActivity> home() {
        login();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = home.get();
        await(() -> main.user != null && !main.boxList.isEmpty() && main.address != null);
        return home;
    }

    /** Buys count of the first box from home as a user does, and opens the pay screen it starts. */
    ActivityController<PlaceOrderaActivity> checkout(MainActivity main, int count) {
        main.rlyBuy.performClick();
        for (int k = 1; k < count; k++) main.payDialog.findViewById(R.id.add).performClick();
        main.payDialog.findViewById(R.id.relativeCoupon).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<PlaceOrderaActivity> pay = started(PlaceOrderaActivity.class);
        await(() -> pay.get().paymentTypes.size() == 4);
        return pay;
    }

    /** The row's child view, once the list has been laid out. */
    public static View child(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // a frame, and past ViewClicks' window
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Boxes (of one kind) bought and paid earlier today, through the server's own API. */
    void boughtToday(int box, int... counts) throws IOException {
        OkHttpClient http = new OkHttpClient();
        String token = server.tokenFor(MOBILE);
        for (int n : counts) {
            String json = "{\"blindbox_id\":" + box + ",\"num\":" + n + ",\"address_id\":1}";
            String reply = http.newCall(new Request.Builder().url(server.url() + "api/blindbox/createOrder").header("token", token)
                    .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().body().string();
            String sn = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("order_sn").getAsString();
            http.newCall(new Request.Builder().url(server.url() + "addons/shopro/pay/prepay").header("token", token)
                    .post(new FormBody.Builder().add("order_sn", sn).add("payment", "wallet").add("trade_pwd", "123456").build())
                    .build()).execute().close();
        }
    }
}
