/*
 * Process-wide RequestManager bound to DataService, created lazily on the first call and returned
 * to every later caller.
 */
package com.lansavo.ratp.data;

import android.content.Context;

import com.foxykeep.datadroid.requestmanager.RequestManager;

public class RatpRequestManager extends RequestManager {

    private static RatpRequestManager sInstance;

    private RatpRequestManager(Context context) {
        super(context, DataService.class);
    }

    /**
     * Synchronized so that concurrent first calls build a single instance. Only the context of the
     * first call reaches the constructor, and later context arguments are ignored.
     */
    public static synchronized RatpRequestManager from(Context context) {
        if (sInstance == null) {
            sInstance = new RatpRequestManager(context);
        }
        return sInstance;
    }
}
