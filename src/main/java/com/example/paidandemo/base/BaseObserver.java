/*
 * Turns each server envelope into one of two callbacks, so subclasses handle data and refusals
 * without checking codes. Every stream error also ends in the failure callback.
 */
package com.example.paidandemo.base;

import android.content.Context;

import io.reactivex.observers.DisposableObserver;

/**
 * Unpacks the server's envelope: code 200 reaches onSuccess(data, msg), any other code
 * onFail(code, msg). A failed request reaches onError, which ends in onFail too.
 */
public abstract class BaseObserver<T> extends DisposableObserver<BaseResponse<T>> {
    public static final int SUCCESS = 200;
    /**
     * The code passed to onFail when no envelope arrived at all.
     */
    public static final int NETWORK_ERROR = -1;
    // Package-private: inside an app observer, mContext stays the enclosing screen's field.
    Context mContext;

    public BaseObserver() {
    }

    public BaseObserver(Context context) {
        mContext = context;
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.getCode() == SUCCESS) {
            onSuccess(response.getData(), response.getMsg());
        } else {
            onFail(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // The throwable is dropped: timeouts, HTTP errors and parse failures all arrive as code -1
        // with the same message.
        onFail(NETWORK_ERROR, "网络连接失败");
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T data, String msg);

    protected abstract void onFail(int code, String msg);
}
