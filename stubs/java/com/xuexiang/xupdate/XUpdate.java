// Stand-in for XUpdate (com.xuexiang.xupdate.XUpdate): the global settings, the common request
// parameters and the failure listener; newBuild starts a check that runs through the app's
// IUpdateHttpService.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.util.Map;
import java.util.TreeMap;

public class XUpdate {
    private static final XUpdate instance = new XUpdate();

    Application context;
    boolean debug;
    boolean isWifiOnly;
    boolean isGet = true;
    boolean isAutoMode;
    boolean supportSilentInstall;
    final Map<String, Object> params = new TreeMap<>();
    IUpdateHttpService httpService;
    OnUpdateFailureListener failureListener;

    public static XUpdate get() {
        return instance;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    public XUpdate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * Stored only: this stand-in checks on any network.
     */
    public XUpdate isWifiOnly(boolean isWifiOnly) {
        this.isWifiOnly = isWifiOnly;
        return this;
    }

    /**
     * true: checks go out as GET with the parameters in the query; false: POST form.
     */
    public XUpdate isGet(boolean isGet) {
        this.isGet = isGet;
        return this;
    }

    /**
     * Stored only: this stand-in always asks the user before downloading.
     */
    public XUpdate isAutoMode(boolean isAutoMode) {
        this.isAutoMode = isAutoMode;
        return this;
    }

    /**
     * A parameter sent with every check.
     */
    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    /**
     * Stored only: this stand-in installs through the system installer.
     */
    public XUpdate supportSilentInstall(boolean supportSilentInstall) {
        this.supportSilentInstall = supportSilentInstall;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        this.httpService = httpService;
        return this;
    }

    public void init(Application application) {
        this.context = application;
    }

    void onUpdateError(UpdateError error) {
        if (debug) {
            Log.d("XUpdate", error.toString());
        }
        if (failureListener != null) {
            failureListener.onFailure(error);
        }
    }
}
