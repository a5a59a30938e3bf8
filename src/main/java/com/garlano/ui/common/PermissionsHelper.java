package com.garlano.ui.common;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class PermissionsHelper {

    @NotNull
    public static final PermissionsHelper INSTANCE = new PermissionsHelper();
    @NotNull
    private static final String[] permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.POST_NOTIFICATIONS"};
    public static final int $stable = 8;

    private PermissionsHelper() {
    }

    /**
     * Returns the one shared array, not a copy, so a write into it by any caller changes what
     * every later caller gets.
     */
    @NotNull
    public final String[] getPermissions() {
        return permissions;
    }
}
