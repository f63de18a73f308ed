/*
 * Process-wide setup: on creation it stores itself as a static instance and records the package
 * name. It then installs a crash handler, starts the push, permission and update libraries, and,
 * when a session exists, loads the saved token into AUTH and refreshes the user profile. Activity
 * lifecycle callbacks count started screens to derive isBackstage and track the resumed activity.
 * Font scale is forced back to 1 so text size ignores the system font setting.
 */
package com.zenlanex.blindbox.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.zenlanex.blindbox.bean.UserBean;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

import ext.kit.lib.permission.PermissionHelper;
import app.util.CrashHandler;
import app.model.UserModel;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import app.util2.AppUtils;
import app.util2.Logger;
import app.util2.SpHelper;
import app.util2.UserSession;
import app.util2.NetworkUtils;
import app.common.core.util.update.UpdateHttpService;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs, so callers of getInstance such as BaseObserver's toasts rely on
     * the application already being created.
     */
    public static MyApplication instance;
    public static UserBean userBean;

    /**
     * Counts screens between onStart and onStop; its step from 0 to 1 and back drives isBackstage.
     */
    public int startedActivities = 0;
    /** The screen in front, null while none is; MyJPushReceiver shows its dialogs on it. */
    public Activity resumedActivity;
    public static boolean isBackstage;


    public static final int MOVE_UPDATA = 1;
    public static final int MOVE_LOADING = 2;

    public static String PCK = "";

    /**
     * Filled from the stored "token" only when a session exists at startup, otherwise it stays "".
     */
    public static  String AUTH="";




    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before init so getUserInfo's callback, which saves the user through instance,
        // finds it set.
        instance = this;
        PCK=getPackageName();

        init();


        // startedActivities: its step from 0 to 1 marks a return to the foreground,
        // and the step from 1 to 0 marks going to the background. isBackstage stays false until
        // the first stop.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityStarted(Activity activity) {
                startedActivities++;
                if (startedActivities == 1) {
                    // 从后台返回前台
                    Logger.logStep("从后台到前台");
                    isBackstage = false;
                }
            }

            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
            }

            public void onActivityPaused(Activity activity) {
                // Cleared only if the pausing screen is the one recorded, so a late pause never
                // wipes a screen that has already resumed.
                if (resumedActivity == activity) resumedActivity = null;
            }

            public void onActivityStopped(Activity activity) {
                startedActivities--;
                if (startedActivities == 0) {
                    isBackstage = true;
                    Logger.logStep("从前台到后台");
                }
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private void init() {


        MultiDex.install(this);
        // The previous default handler is stored in the new handler before it replaces it;
        // swapping these steps would store the CrashHandler itself.
        CrashHandler.instance = new CrashHandler();
        CrashHandler.instance.context = this;
        CrashHandler.instance.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance);

        PermissionHelper.init(this);
        // 设置debug模式，开发时建议打开，release版本删除
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        String id = JPushInterface.getRegistrationID(this);
        Log.e("ssss", "getRegistrationID==" + id);

        initXUpdate();

        //如果已经被登录过,获取用户信息,存到内存
        if (UserSession.isLoggedIn(this)) {
            AUTH = SpHelper.getString(this, "token");
            getUserInfo();
        }

        //Android P新添加的系统特性
        webviewSetPath(this);


    }

    private void initXUpdate() {
        //XUpdate版本更新
        XUpdate builder = XUpdate.get();
        builder.debug(true);
        builder.isWifiOnly(false);
        builder.isGet(true);
        builder.isAutoMode(false);
        // The version code and package name travel with every update check, as GET parameters
        // since isGet is true.
        builder.param("versionCode", AppUtils.getVersionCode(this));
        builder.param("appKey", getPackageName());

        builder.setOnUpdateFailureListener(new OnUpdateFailureListener() {
            @Override
            public void onFailure(UpdateError error) {
                int code = error.getCode();
                // Errors other than code 2004 are only logged, and none of them is shown to the
                // user.
                if (code == 2004) {
                    // 无新版本时不处理
                } else {
                    Logger.logStep("下载器==" + error.toString());
                }
            }


        });
        builder.supportSilentInstall(false);

        // The update check's network calls go through UpdateHttpService.
        builder.setIUpdateHttpService(new UpdateHttpService());
        builder.init(this);
    }

    /**
     * Finds this process's name by matching its pid in the running process list; returns null for
     * a null context or when no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so secondary dex files are loaded before any application code uses
        // them.
        MultiDex.install(this);
    }

    @Override
    public Resources getResources() {

        Resources res = super.getResources();
        // Any scale other than 1 is replaced by a default Configuration; setToDefaults resets
        // every field, not only fontScale, before it is applied.
        if (res.getConfiguration().fontScale != 1) {
            Configuration c = new Configuration();
            c.setToDefaults();
            res.updateConfiguration(c, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {
            // Reapplies the default configuration before the superclass handles the change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
        Logger.logStep("onLowMemory" + "  " + "低内存的时候执行");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Logger.logStep("onTerminate" + "   " + "程序终止的时候执行");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.logStep("onTrimMemory" + "   " + "程序在内存清理的时候执行");
    }

    /***
     * Android P 起,非默认进程使用WebView需设置独立的数据目录
     */
    public void webviewSetPath(Context context) {
        // setDataDirectorySuffix only works before the process's first WebView, so it runs at
        // startup and only in processes whose name differs from the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            if (processName != null && !getPackageName().equals(processName)) {
                //不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }


    /**
     * The sign is computed while the map holds only version and t and is then added to it, so the
     * request carries three keys but the signature covers two; sorted, it hashes
     * "t<millis>version<v>" plus the app secret.
     */
    public void getUserInfo() {
        BaseReq req = new BaseReq();
        req.setKey("version", NetworkUtils.getVersion(getApplicationContext()));//版本号
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());

        BaseModel<UserBean> model = new UserModel();
        ModelHelper.asModel(model);
        // Only success does anything, saving the returned user; failure, error and completion are
        // ignored.
        model.params(req).execute(new ApiCallback<UserBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, UserBean user) {

                //获取成功后保存用户信息
                UserSession.saveUser(instance, user);

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onError(String msg, boolean isNetWorkError) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
