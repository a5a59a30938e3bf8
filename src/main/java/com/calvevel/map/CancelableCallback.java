/*
 * Callback with two outcomes: the awaited work either finishes or is cancelled.
 */
package com.calvevel.map;

public interface CancelableCallback {

    void onFinish();

    void onCancel();
}
