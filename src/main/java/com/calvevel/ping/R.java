package com.calvevel.ping;

public final class R {

    private R() { /*Prevent instantiation*/}

    public static final class string {
        public static final int app_name = 2132017260;

        private string() { /*Prevent instantiation*/ }
    }

}
