package com.cysafen.sdk.ugap;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int card_dump = 2131951621;
        public static final int init_2_2_x = 2131951629;

        private raw() {
        }
    }

    public static final class string {
        public static final int aidgroupiso = 2132017247;
        public static final int app_name = 2132017260;

        private string() {
        }
    }

    public static final class xml {
        public static final int apduservice = 2132279296;

        private xml() {
        }
    }
}
