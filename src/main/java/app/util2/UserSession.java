/*
 * Reads and writes the logged-in user, keeping MyApplication.userBean in memory and a stored copy
 * through SpHelper under the key userobject.
 */
package app.util2;

import android.content.Context;

import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.UserBean;

public class UserSession {
    public static UserBean getUser(Context context) {
        // A stored copy read on a miss is not cached back, so each call reads storage until
        // persistUser sets the field.
        if (MyApplication.userBean != null) {
            return MyApplication.userBean;
        }
        // fall back to the stored copy
        return SpHelper.getObject(context, "userobject", UserBean.class);
    }

    public static void saveUser(Context context, UserBean user) {
        persistUser(context, user);
    }

    public static boolean isLoggedIn(Context context) {
        String token = SpHelper.getString(context, "token");
        UserBean user = SpHelper.getObject(context, "userobject", UserBean.class);
        // Login status depends only on stored values, a non-empty token and a stored user, not on
        // the in-memory user.
        return token != null && !token.isEmpty() && user != null;
    }

    public static void logout(Context context) {
        MyApplication.AUTH = "";
        MyApplication.userBean = null;
        SpHelper.remove(context, "token");
        SpHelper.remove(context, "userobject");
    }

    public static void persistUser(Context context, UserBean user) {
        MyApplication.userBean = user;
        SpHelper.putObject(context, "userobject", user);
    }
}
