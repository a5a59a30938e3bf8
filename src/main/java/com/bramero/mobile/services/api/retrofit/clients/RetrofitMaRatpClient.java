/*
 * Creates the MaRatp calls with the default client from RetrofitClient, which adds only logging
 * and the two timeouts.
 */
package com.bramero.mobile.services.api.retrofit.clients;

import com.bramero.mobile.services.api.retrofit.calls.RetrofitMaRatpCalls;

public class RetrofitMaRatpClient extends RetrofitClient<RetrofitMaRatpCalls> {

    public RetrofitMaRatpClient(String baseUrl, long connectTimeoutMs, long readTimeoutMs) {
        super(baseUrl, connectTimeoutMs, readTimeoutMs);
    }

    @Override
    public Class<?> getCallsClass() {
        return RetrofitMaRatpCalls.class;
    }

}
