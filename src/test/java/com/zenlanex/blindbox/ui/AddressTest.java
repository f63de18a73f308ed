/*
 * Robolectric tests that drive the address screens against the in-process shop server: the list,
 * the edit screen with its region picker, and the list opened as a picker. Each test logs in as
 * the seed user, acts through the UI, then checks both the server user's addresses and the
 * screen's own list. The screen reloads when its controller is paused and resumed. The two helpers
 * read back the server's state for MOBILE.
 */
package com.zenlanex.blindbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.AddressListBean;
import com.zenlanex.blindbox.ui.activity.AddressEditActivity;
import com.zenlanex.blindbox.ui.activity.AddressListActivity;
import com.zenlanex.blindbox.ui.activity.SetUpActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Shop;

public class AddressTest extends ProfileTestBase {

    /**
     * The street of each address the server holds for the test user, in the server's order.
     */
    List<String> serverStreets() {
        return server.user(MOBILE).addresses.stream().map(a -> a.address).collect(Collectors.toList());
    }

    String serverDefault() {
        // The street of the first address flagged default; get() throws if none is flagged, so it
        // is only called while one is.
        return server.user(MOBILE).addresses.stream().filter(a -> a.is_default).findFirst().get().address;
    }

    @Test
    public void addEditSetDefaultAndDeleteChangeTheServersList() {
        login();
        tap(open(SetUpActivity.class, new Intent()), R.id.rly_address);
        ActivityController<AddressListActivity> listScreen = started(AddressListActivity.class);
        AddressListActivity list = listScreen.get();
        // The seed user starts with a single address, so the first load has one row.
        await(() -> list.addresses.size() == 1);

        // add: the street is left empty first, which the screen refuses without a request
        tap(list, R.id.rly_action);
        AddressEditActivity add = next(AddressEditActivity.class);
        // The region picker needs its district data, so it is awaited before the region field is
        // tapped.
        await(() -> !add.districtNames.isEmpty());
        add.edName.setText("李四");
        add.edMobile.setText("13900001111");
        tap(add.tvAddress);
        // Indices in the province, city and district columns; the assertion below checks the
        // region text they produce.
        pick(2, 1, 0); // 浙江省 宁波市, its first district
        assertEquals("浙江省宁波市海曙区", add.tvAddress.getText().toString());
        tap(add, R.id.rly_action);
        // A save with no street must leave the screen open.
        assertFalse(add.isFinishing());
        add.edAddress.setText("中山东路8号");
        // Flips the default switch, so the new address becomes the default, as serverDefault
        // confirms below.
        touch(add.switchbtn);
        tap(add, R.id.rly_action);
        await(add::isFinishing);
        // Index 1 on the server: the new address comes after the seed address.
        Shop.Address added = server.user(MOBILE).addresses.get(1);
        assertEquals("李四 13900001111 浙江省-宁波市-海曙区", added.consignee + " " + added.phone + " "
                + added.province_name + "-" + added.city_name + "-" + added.area_name);
        assertEquals("中山东路8号", serverDefault());

        listScreen.pause().resume();
        await(() -> list.addresses.size() == 2);
        // The list puts the default first, so the seed address has moved to row 1.
        assertEquals("中山东路8号", list.addresses.get(0).getAddress()); // the default comes first

        // edit the other one: a new street and region
        tap(row(list.recyclerView, 1, R.id.tv_edit));
        AddressEditActivity edit = next(AddressEditActivity.class);
        // The edit screen is filled from the tapped row, here the seed address.
        assertEquals("科技园路1号", edit.edAddress.getText().toString());
        await(() -> !edit.districtNames.isEmpty());
        tap(edit.tvAddress);
        pick(0, 0, 2);
        edit.edAddress.setText("建国路99号");
        tap(edit, R.id.rly_action);
        await(edit::isFinishing);
        // The seed address is still index 0 on the server; picking 0, 0, 2 changed its city and
        // district.
        assertEquals("北京市朝阳区", server.user(MOBILE).addresses.get(0).city_name + server.user(MOBILE).addresses.get(0).area_name);
        listScreen.pause().resume();
        await(() -> list.addresses.size() == 2 && "建国路99号".equals(list.addresses.get(1).getAddress()));

        // make it the default, then delete the other
        tap(row(list.recyclerView, 1, R.id.iv_default));
        // Once row 1 becomes default the list reorders, so its first row must now carry the flag
        // "1".
        await(() -> "建国路99号".equals(serverDefault()) && "1".equals(list.addresses.get(0).getIs_default()));
        // After the reorder row 1 is the address added above, so that is the one deleted, as the
        // final assertion shows.
        tap(row(list.recyclerView, 1, R.id.tv_delete));
        confirm();
        await(() -> serverStreets().size() == 1 && list.addresses.size() == 1);
        assertEquals("[建国路99号]", serverStreets().toString());
    }

    @Test
    public void pickingReturnsTheTappedAddress() {
        login();
        // A second address, id 7, after the seed one.
        HomeTest.addSecondAddress(server);
        // as the buy dialog opens it
        AddressListActivity list = open(AddressListActivity.class,
                new Intent(app, AddressListActivity.class).putExtra("type", "1"));
        await(() -> list.addresses.size() == 2);
        // Row 1 is the added address because the seed address is the default and listed first;
        // tapping it finishes with RESULT_OK and the bean under "bean".
        tap(row(list.recyclerView, 1, R.id.ll_item));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        AddressListBean picked = (AddressListBean) shadowOf(list).getResultIntent().getSerializableExtra("bean");
        assertEquals(7, picked.getId());
        assertEquals("王五漕溪路2号", picked.getConsignee() + picked.getAddress());
    }

    @Test
    public void aRefusedDefaultAndAnOfflinePullLeaveNoStaleState() throws Exception {
        login();
        HomeTest.addSecondAddress(server);
        AddressListActivity list = open(AddressListActivity.class, new Intent());
        await(() -> list.addresses.size() == 2);

        // deleted elsewhere meanwhile: the server refuses it as default, the list shows the server's
        server.user(MOBILE).addresses.remove(1);
        tap(row(list.recyclerView, 1, R.id.iv_default));
        // The refusal makes the list reload from the server, leaving one row.
        await(() -> list.addresses.size() == 1);
        assertEquals("地址不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("1", list.addresses.get(0).getIs_default());

        // offline, a pull is refused and its spinner stops
        HomeTest.pullOffline(list.swipe);
    }
}
