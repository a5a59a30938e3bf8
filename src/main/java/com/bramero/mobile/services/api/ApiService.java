/*
 * Creates Apix clients. The API key is read from a string resource once, in the constructor. Each
 * getApixInterface call reads the base URL from the Configuration singleton and builds a new
 * RetrofitApixInterface.
 */
package com.bramero.mobile.services.api;

import android.content.Context;

import com.lansavo.ratp.R;
import com.lansavo.ratp.util.Configuration;
import com.bramero.mobile.services.api.interfaces.ApixInterface;
import com.bramero.mobile.services.api.retrofit.interfaces.RetrofitApixInterface;

public class ApiService {

    /**
     * 10000 ms, that is 10 seconds, for callers to pass as timeouts to getApixInterface.
     */
    public static final long DEFAULT_READ_TIMEOUT_MS = 10000;
    public static final long DEFAULT_CONNECT_TIMEOUT_MS = 10000;

    private String mApixKey;

    public ApiService(Context context) {
        mApixKey = context.getString(R.string.apix_key);
    }

    public ApixInterface getApixInterface(long connectTimeOutMs, long readTimeOutMs) {
        String baseUrl = Configuration.getInstance().getApix().getBaseUrl();

        // The constructor takes the read timeout before the connect timeout, the reverse of this
        // method's parameter order.
        return new RetrofitApixInterface(baseUrl, readTimeOutMs, connectTimeOutMs, mApixKey);
    }

}
