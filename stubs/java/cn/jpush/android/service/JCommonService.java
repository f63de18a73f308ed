// Stand-in for the JPush Android client (cn.jpush.android.service.JCommonService): the service the
// app subclasses and declares with the ACTION intent filter; JPushInterface.init binds it.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    public static final String ACTION = "cn.jiguang.user.service.action";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
