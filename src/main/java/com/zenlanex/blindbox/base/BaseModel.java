/*
 * The base of request models. A caller chains params(...) into execute(callback), and a subclass
 * builds its call from mParams and wraps it with setThread.
 */
package com.zenlanex.blindbox.base;

import app.net2.ApiCallback;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求模型:params 设置请求参数,execute 发起请求并把结果交给回调。
 */
public abstract class BaseModel<T> {

    public BaseReq mParams;

    /**
     * Returns this, so params(req).execute(cb) reads as one chain; if params is never called,
     * mParams stays null.
     */
    public BaseModel<T> params(BaseReq params) {
        mParams = params;
        return this;
    }

    public abstract void execute(ApiCallback<T> callback);

    /**
     * 网络请求在 io 线程执行,结果回到主线程
     */
    public <E> ObservableTransformer<E, E> setThread() {
        // Use with compose(): subscription work runs on the io pool and each downstream event
        // arrives on the Android main thread, so the callback can touch views.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
