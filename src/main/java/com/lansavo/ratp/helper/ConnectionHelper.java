/*
 * Creates Apache DefaultHttpClient instances with connection and socket timeouts set. The Context
 * overload reads both values from integer resources and delegates to the int overload, which
 * builds the parameters and the client.
 */
package com.lansavo.ratp.helper;

import android.content.Context;

import com.lansavo.ratp.R;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ConnectionHelper {

    public static DefaultHttpClient getDefaultHttpClient(Context c) {
        int connectionTimeoutValue = c.getResources().getInteger(R.integer.connection_timeout);
        int soTimeout = c.getResources().getInteger(R.integer.socket_timeout);
        return getDefaultHttpClient(connectionTimeoutValue, soTimeout);
    }
    
    public static DefaultHttpClient getDefaultHttpClient(int connectionTimeoutValue, int soTimeout) {
        HttpParams httpParameters = new BasicHttpParams();
        // Both timeouts are in milliseconds as HttpConnectionParams defines them, and 0 means no
        // timeout.
        HttpConnectionParams.setConnectionTimeout(httpParameters, connectionTimeoutValue);
        HttpConnectionParams.setSoTimeout(httpParameters, soTimeout);
        // A new client is created on every call, so callers do not share connection state.
        return new DefaultHttpClient(httpParameters);
    }
    
}
