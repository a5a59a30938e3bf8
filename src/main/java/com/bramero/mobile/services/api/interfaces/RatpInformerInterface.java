/*
 * Declares one call that returns parameters as a raw OkHttp ResponseBody.
 */
package com.bramero.mobile.services.api.interfaces;

import okhttp3.ResponseBody;

public interface RatpInformerInterface {
    ResponseBody getParameters();
}
