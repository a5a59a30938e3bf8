package com.calvevel.utils;

import org.jetbrains.annotations.NotNull;

public final class CalvevelGPSUtils {
    @NotNull
    public static final CalvevelGPSUtils INSTANCE = new CalvevelGPSUtils();

    /**
     * Static field, so every use of INSTANCE shares one value. Defaults to false until set.
     */
    private static boolean defaultValueNightModeEnabled;

    private CalvevelGPSUtils() {

    }

    public final boolean getDefaultValueNightModeEnabled() {
        return defaultValueNightModeEnabled;
    }

    public final void setDefaultValueNightModeEnabled(final boolean defaultValueNightModeEnabled) {
        CalvevelGPSUtils.defaultValueNightModeEnabled = defaultValueNightModeEnabled;
    }
}
