package com.cyletec.model.api;

/**
 * A collection of constants used in communication with the client app, when JWT rotation is needed.
 */
@Deprecated(forRemoval = true)
public final class VibeAuthConstants {

    /**
     * The broadcast action that stands for a request for creating a new JWT.
     * It is expected the client app to handle this broadcast and to provide the new JWT as an extra in the result
     * bundle, see {@link VibeJwtProvider}.
     */
    public static final String ACTION_IDENTIFIER_EXPIRED = "com.cyletec.auth.IDENTIFIER_EXPIRED";

    /**
     * Indicates that a identifier is successfully updated.
     */
    public static final String ACTION_IDENTIFIER_UPDATED = "com.cyletec.auth.IDENTIFIER_UPDATED";

    /**
     * The key of the returned result bundle under which the
     * {@link com.cyletec.model.api.data.JwtRotationResult} should be put.
     */
    public static final String EXTRA_ROTATION_RESULT = "com.cyletec.auth.ROTATION_RESULT";

    /**
     * The class only holds constants and cannot be instantiated from outside.
     */
    private VibeAuthConstants() {
    }

    /**
     * This is the same leading part shared by every action and extra string above.
     */
    private static final String authPrefix = "com.cyletec.auth.";
}
