package com.elrotor.framework;

/**
 * Application resource identifiers.
 */
public final class R {

    private R() {
        // Prevent instantiation
    }

    /**
     * Raw resources namespace.
     */
    public static final class raw {

        /**
         * Resource identifier for the beep sound asset (res/raw/beep).
         */
        public static final int beep = 2131951618;

        private raw() {
            // Prevent instantiation
        }
    }
}
