/*
 * Package-level string constants: a public log tag and a private preference key string.
 */
package fr.galrotec.library.location;

import org.jetbrains.annotations.NotNull;

public final class LocationModuleKt {
    @NotNull
    public static final String LOG_TAG = "[Location]";
    @NotNull
    private static final String PERMISSION_DENIED_PREF_KEY = "location_permission_definitely_denied";
}
