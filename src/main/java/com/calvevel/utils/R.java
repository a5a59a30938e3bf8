package com.calvevel.utils;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int background_calvevel_toast = 2131230882;
    }

    public static final class layout {
        private layout() {}

        public static final int layout_calvevel_toast = 2131558669;
    }
}
