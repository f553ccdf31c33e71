package com.evvorix.xiaozhuo.base;

import java.lang.ref.WeakReference;

/**
 * MVP presenter 基类. The view is held weakly between attachView and detachView, so getView()
 * is null once the screen is gone (callers check it before use).
 */
public class BasePresenter<V extends BaseView> {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
