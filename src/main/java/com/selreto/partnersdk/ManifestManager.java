/*
 * Reads the app's manifest meta-data once at construction and exposes three string settings from
 * it. A missing key gives null from its getter, and an app with no meta-data block gets an empty
 * Bundle, so getters still return null rather than failing.
 */
package com.selreto.partnersdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestManager {

    private static final String ENVIRONMENT = "selreto_environment";
    private static final String API_CLIENT_ID = "selreto_api_client_id";
    private static final String PARTNER_BRAND_NAME = "selreto_partner_brand_name";

    private Bundle metaData;

    public ManifestManager(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Lookup failures are turned into unchecked RuntimeExceptions, so construction either
        // succeeds with a Bundle or throws.
        if (packageManager == null) {
            throw new RuntimeException("PackageManager is null");
        }
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            metaData = info.metaData;
            if (metaData == null) {
                metaData = new Bundle();
            }
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            throw new RuntimeException(nameNotFoundException);
        }
    }

    public String getEnvironment() {
        // Bundle.getString returns null when the value is not a string, for instance a number
        // declared in the manifest.
        return metaData.getString(ENVIRONMENT);
    }

    public String getApiClientId() {
        return metaData.getString(API_CLIENT_ID);
    }

    public String getPartnerBrandName() {
        return metaData.getString(PARTNER_BRAND_NAME);
    }
}
