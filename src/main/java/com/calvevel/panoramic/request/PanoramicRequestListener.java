/*
 * Receives a typed request's result on success, or its Throwable on failure.
 */
package com.calvevel.panoramic.request;

public interface PanoramicRequestListener<RESULT> {
    void onRequestSuccess(RESULT result);

    void onRequestError(Throwable error);
}
