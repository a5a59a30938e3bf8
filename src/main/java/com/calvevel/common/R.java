package com.calvevel.common;

public final class R {
    private R() {}
    public static final class string{
        private string(){}
        public static final int c_title_recording = 2132017442;
        public static final int c_recording = 2132017441;
    }
}
