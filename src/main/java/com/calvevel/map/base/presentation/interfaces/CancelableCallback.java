/*
 * Callback interface with two no-argument notifications, onFinish and onCancel.
 */
package com.calvevel.map.base.presentation.interfaces;

public interface CancelableCallback {
    void onFinish();

    void onCancel();
}
