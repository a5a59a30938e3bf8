package com.calvevel.location;

public final class R {

    private R() {

    }

    public static final class string {
        /** The message of the dialog providing information about the location service. */
        public static final int gps_dialog_msg;
        /** The title of the dialog providing information about the location service. */
        public static final int gps_dialog_title;
        /** A text displayed when an error during Intent. */
        public static final int intent_error;
        /** A label for the settings action. */
        public static final int settings;

        static {
            gps_dialog_msg = 2132017891;
            gps_dialog_title = 2132017892;
            intent_error = 2132017939;
            settings = 2132018808;
        }

        private string() {
        }
    }
}
