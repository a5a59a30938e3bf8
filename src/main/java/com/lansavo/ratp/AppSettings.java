/*
 * Application-wide constants: the preferences file name, the keys for the info banner, numeric ids
 * for groups of lines and ids for a few single lines.
 */
package com.lansavo.ratp;

public class AppSettings {
    public static final String SHARED_PREFERENCES = "RatpPreferences";

    public static final String INFO_BANNER_URL_KEY = "info_banner_url";

    public static final String INFO_BANNER_TEXT_KEY = "info_banner_text";

    public static final String INFO_BANNER_DATE_KEY = "info_banner_date";

    public static final String INFO_BANNER_NOTATION_ = "info_banner_url";

    public static final String INFO_BANNER_TYPE_KEY = "info_banner_type";

    // Group of lines IDs
    public static final int GROUP_FERRE = -1;
    /**
     * Two group ids are negative, separate from the positive group ids from 1 to 7 below.
     */
    public static final int GROUP_BUS_NOCTILIEN = -2;

    public static final int GROUP_METRO = 1;
    public static final int GROUP_RER = 2;
    public static final int GROUP_TRANSILIEN = 3;
    public static final int GROUP_TRAMWAY = 4;
    public static final int GROUP_BUS_RATP = 5;
    public static final int GROUP_NOCTILIEN = 6;
    public static final int GROUP_POI = 7;

    /**
     * These are ids of single lines, not of groups of lines.
     */
    public static final int LINE_FUNICULAIRE = 17;
    public static final int LINE_ORLYVAL = 18;

    public static final int LINE_A = 19;
    public static final int LINE_B = 20;

    public static final int LINE_T11 = 420;
    public static final int LINE_T4 = 60;
}
