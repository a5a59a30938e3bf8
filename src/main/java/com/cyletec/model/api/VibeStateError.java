package com.cyletec.model.api;

/**
 * A constraint that prevents the API from working.
 */
public enum VibeStateError {
    INITIALIZING,
    NOT_REGISTERED,
    MISSING_API_KEY,
    GOOGLE_PLAY_SERVICES,
    LOCATION_DISABLED,
    LOCATION_PERMISSION_MISSING,
    ACTIVITY_RECOGNITION_PERMISSION_MISSING
}
