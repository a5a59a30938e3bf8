package com.cyletec.internal;

/**
 * Constants for location permission status.
 */
public final class PermissionStatusConstants {

    /**
     * Status when the permission status is unknown
     */
    public static final String UNKNOWN = "unknown";

    /**
     * Status when location is denied
     */
    public static final String DENIED = "denied";

    /**
     * Status when location is disabled
     */
    public static final String DISABLED = "disabled";

    /**
     * Status when location is unavailable
     */
    public static final String UNAVAILABLE = "unavailable";

    /**
     * Background location permission enabled
     */
    public static final String BACKGROUND_PERMISSION_ENABLED = "Background location permission enabled";

    /**
     * Foreground location permission enabled
     */
    public static final String FOREGROUND_PERMISSION_ENABLED = "Location whilst app is active permission enabled";

    /**
     * Approximate foreground location permission enabled
     */
    public static final String APPROXIMATE_FOREGROUND_PERMISSION_ENABLED = "Approximate location whilst app is active permission enabled";

    // Private constructor to prevent instantiation
    private PermissionStatusConstants() {
    }
}
