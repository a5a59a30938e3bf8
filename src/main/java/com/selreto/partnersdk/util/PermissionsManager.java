/*
 * Reads, once at construction, the permissions this app's own manifest requests. A missing list
 * becomes an empty array so callers can iterate without null checks. A missing package manager or
 * package info throws RuntimeException. The getter returns the stored array itself.
 */
package com.selreto.partnersdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PermissionsManager {

	private String[] requestedPermissions;
	
	public PermissionsManager(Context context) {
		PackageManager packageManager = context.getPackageManager();
		if (packageManager == null) {
			throw new RuntimeException("PackageManager is null");
		}
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 
					PackageManager.GET_PERMISSIONS);
			requestedPermissions = packageInfo.requestedPermissions;
			if (requestedPermissions == null) {
				requestedPermissions = new String[0];
			}
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public String[] getRequestedPermissions() {
		return requestedPermissions;
	}
}
