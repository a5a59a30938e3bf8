package com.calvevel.services;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131232424;
        public static final int ic_launcher_foreground = 2131232425;
        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_round = 2131755009;
        private mipmap() {
        }
    }

    public static final class string {
        public static final int routeerror = 2132018681;
        public static final int routeerror_impossibledate = 2132018682;
        public static final int routeerror_noend = 2132018683;
        public static final int routeerror_noendaction = 2132018684;
        public static final int routeerror_noendprovider = 2132018685;
        public static final int routeerror_nonetworkconnexion = 2132018686;
        public static final int routeerror_noprovider = 2132018687;
        public static final int routeerror_nostart = 2132018688;
        public static final int routeerror_nostartaction = 2132018689;
        public static final int routeerror_nostartprovider = 2132018690;
        public static final int routeerror_nostartstation = 2132018691;
        public static final int routeerror_nostarttoendprovider = 2132018692;
        public static final int routeerror_nostopstation = 2132018693;
        public static final int routeerror_requesttimeout = 2132018694;
        public static final int routeerror_samearrivalanddeparture = 2132018695;
        public static final int routeerror_toolongforpedestrian = 2132018696;
        public static final int routeerror_toolongitinerary = 2132018697;
        public static final int routeerror_unavailabledate = 2132018698;
        private string() {
        }
    }
}
