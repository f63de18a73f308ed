/*
 * Callbacks through which HomePresenter hands the screen its results: the box list, notices,
 * addresses and user data, plus error messages from the box and address loads.
 */
package app.home;

import com.zenlanex.blindbox.base.AddressListBean;
import com.zenlanex.blindbox.base.BaseView;
import com.zenlanex.blindbox.bean.BlindboxBean;
import com.zenlanex.blindbox.bean.NoticeBean;
import com.zenlanex.blindbox.bean.UserBean;

public interface HomeView extends BaseView {


    void showBlindboxes(BlindboxBean bean);

    void showError(String message);

    void showNotices(NoticeBean bean);

    void showAddresses(AddressListBean bean);

    void showAddressError(String message);

    void showUser(UserBean bean);
}
