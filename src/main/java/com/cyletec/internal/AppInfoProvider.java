/*
 * Reads the host app's package name, label and version from the PackageManager once, in the
 * constructor. It then serves those stored values unchanged through the SessionInfo getters,
 * choosing the package lookup call that matches the running Android level.
 */
package com.cyletec.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;

public class AppInfoProvider implements SessionInfo {

    private final String packageName;
    private final String appLabel;
    private final @Nullable String versionName;
    private final long versionCode;

    public AppInfoProvider(Context context) {
        this.packageName = context.getPackageName();
        final PackageManager packageManager = context.getPackageManager();
        this.appLabel = packageManager.getApplicationLabel(context.getApplicationInfo()).toString();
        PackageInfo packageInfo = null;
        try {
            final String packageName = context.getPackageName();
            // Android 13 and above take the flags-object overload of getPackageInfo; older levels
            // use the int-flags call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0));
            } else {
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // If the lookup threw NameNotFoundException, versionName stays null and versionCode 0
        // instead of construction failing.
        if (packageInfo == null) {
            this.versionName = null;
            this.versionCode = 0;
        } else {
            this.versionName = packageInfo.versionName;
            // From Android 9 the long version code is read, which includes the major part; earlier
            // levels only have the int field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                this.versionCode = packageInfo.getLongVersionCode();
            } else {
                //noinspection deprecation
                this.versionCode = packageInfo.versionCode;
            }
        }
    }

    @Override
    public String getAppLabel() {
        return appLabel;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public long getVersionCode() {
        return versionCode;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }
}
