package com.lansavo.ratp.util;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * This class is an OnClickListener who keeps a Weak reference to the object which create it.
 * Then, the call to the inherited method onClickAndObj is done with a strong reference to
 * this object if it has not been garbage collected.
 */
public abstract class OnClickListenerAdvanced<T> implements android.view.View.OnClickListener {

    private final WeakReference<T> mRef;

    protected OnClickListenerAdvanced(T obj) {
        mRef = new WeakReference<>(obj);
    }

    /**
     * Once the referent has been collected, clicks are silently ignored.
     */
    @Override
    public void onClick(View v) {
        T obj = mRef.get();
        if (obj != null) {
            onClickAndObj(obj, v);
        }
    }

    /**
     * Called only while the referent is alive; obj stays strongly held for the whole call.
     */
    public abstract void onClickAndObj(T obj, android.view.View v);
}
