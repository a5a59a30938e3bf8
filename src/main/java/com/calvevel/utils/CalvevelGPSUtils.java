/*
 * Keeps four process-wide boolean defaults in static fields: night mode, traffic, voice
 * instructions and speed display. They are read and written through getters and setters on the
 * INSTANCE singleton. Each field starts as false and lives only in memory. Every caller shares the
 * same values, so a setter call is seen by all later getter calls in the same process.
 */
package com.calvevel.utils;

import org.jetbrains.annotations.NotNull;

public final class CalvevelGPSUtils {
    @NotNull
    public static final CalvevelGPSUtils INSTANCE = new CalvevelGPSUtils();

    /**
     * The private constructor leaves INSTANCE as the only object, and its accessors read and write
     * these static fields.
     */
    private static boolean defaultValueNightModeEnabled;
    private static boolean defaultValueTrafficEnabled;
    private static boolean defaultValueVoiceInstructionEnabled;
    private static boolean defaultValueSpeedShown;

    private CalvevelGPSUtils() {

    }

    public final boolean getDefaultValueNightModeEnabled() {
        return defaultValueNightModeEnabled;
    }

    public final void setDefaultValueNightModeEnabled(final boolean defaultValueNightModeEnabled) {
        CalvevelGPSUtils.defaultValueNightModeEnabled = defaultValueNightModeEnabled;
    }

    public final boolean getDefaultValueTrafficEnabled() {
        return defaultValueTrafficEnabled;
    }

    public final void setDefaultValueTrafficEnabled(final boolean defaultValueTrafficEnabled) {
        CalvevelGPSUtils.defaultValueTrafficEnabled = defaultValueTrafficEnabled;
    }

    public final boolean getDefaultValueVoiceInstructionEnabled() {
        return defaultValueVoiceInstructionEnabled;
    }

    public final void setDefaultValueVoiceInstructionEnabled(final boolean defaultValueVoiceInstructionEnabled) {
        CalvevelGPSUtils.defaultValueVoiceInstructionEnabled = defaultValueVoiceInstructionEnabled;
    }

    public final boolean getDefaultValueSpeedShown() {
        return defaultValueSpeedShown;
    }

    public final void setDefaultValueSpeedShown(final boolean defaultValueSpeedShown) {
        CalvevelGPSUtils.defaultValueSpeedShown = defaultValueSpeedShown;
    }
}
