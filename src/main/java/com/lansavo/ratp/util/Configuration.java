package com.lansavo.ratp.util;

import android.content.Context;

import com.lansavo.ratp.helper.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The servers the app talks to and its build settings. Each server has its environments (an enum);
 * the one in use is kept in the preferences (PrefsHelper.BuildConfiguration) and read by init.
 * When the Java system property backend.url is set (a local stand-in of the servers), each address
 * https://host/path becomes backend.url/host/path.
 */
public final class Configuration {

    public static final SimpleDateFormat APIX_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE);
    public static final SimpleDateFormat APIX_DATE_FORMAT_US = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    public static String address(String address) {
        String backend = System.getProperty("backend.url");
        if (backend == null || backend.trim().isEmpty()) return address;
        return backend.trim().replaceAll("/+$", "") + "/" + address.substring(address.indexOf("://") + 3);
    }

    /** The timetable, traffic and itinerary web service. */
    public enum APIX {
        PROD("https://apix.example/apixws/", "services");

        private final String baseUrl;
        private final String pathSegment;

        APIX(String baseUrl, String pathSegment) {
            this.baseUrl = baseUrl;
            this.pathSegment = pathSegment;
        }

        public String getBaseUrl() { return address(baseUrl); }
        public String getPathSegment() { return pathSegment; }
        public String getUrl() { return getBaseUrl() + pathSegment; }
    }

    /** The referential database service. */
    public enum MAPIX {
        PROD("https://mapix.older.example/");

        private final String url;

        MAPIX(String url) { this.url = url; }

        public String getInfoUrl() { return address(url) + "info"; }
        public String getChangelogUrl(Locale locale) { return address(url) + "changelog?lang=" + locale.getLanguage(); }
    }

    /** The information banner and parameters files. */
    public enum INFO_BANNER {
        PROD("https://informer.example/", "parameters.json");

        private final String baseUrl;
        private final String file;

        INFO_BANNER(String baseUrl, String file) {
            this.baseUrl = baseUrl;
            this.file = file;
        }

        public String getBaseUrl() { return address(baseUrl); }
        public String getFile() { return file; }
        public String getUrl() { return getBaseUrl() + file; }
    }

    /** The station equipments file. */
    public enum EQUIPMENTS {
        PROD("https://informer.example/", "equipments.json");

        private final String baseUrl;
        private final String file;

        EQUIPMENTS(String baseUrl, String file) {
            this.baseUrl = baseUrl;
            this.file = file;
        }

        public String getBaseUrl() { return address(baseUrl); }
        public String getFile() { return file; }
    }

    /** The user account service. */
    public enum MARATP {
        PROD("https://maratp.example/");

        private final String url;

        MARATP(String url) { this.url = url; }

        public String getUrl() { return address(url); }
    }

    /** The push sender. */
    public enum GCM_SENDER {
        PROD("0");

        private final String id;

        GCM_SENDER(String id) { this.id = id; }

        public String getId() { return id; }
    }

    /** The places and points of interest service. */
    public enum ON_YOUR_MAP {
        PROD("https://onyourmap.example/");

        private final String url;

        ON_YOUR_MAP(String url) { this.url = url; }

        public String getUrl() { return address(url); }
    }

    /** The offers service. */
    public enum SELRETO {
        PROD("https://selreto.example");

        private final String url;

        SELRETO(String url) { this.url = url; }

        public String getUrl() { return address(url); }
    }

    /** The traffic widget's timings, in milliseconds for the data and minutes for the refresh (under 1: none). */
    public static final class WITConf {
        public final int autoRefreshTime;
        public final long dataValidityTime;

        WITConf(int autoRefreshTime, long dataValidityTime) {
            this.autoRefreshTime = autoRefreshTime;
            this.dataValidityTime = dataValidityTime;
        }
    }

    private static Configuration sInstance;

    private final boolean debugMode;
    private final APIX apix;
    private final MAPIX mapix;
    private final INFO_BANNER infoBanner;
    private final MARATP maratp;
    private final GCM_SENDER gcmSender;
    private final ON_YOUR_MAP onYourMap;
    private final WITConf witConf = new WITConf(15, 15 * 60 * 1000L);

    private Configuration(Context context) {
        debugMode = PrefsHelper.BuildConfiguration.isDebugModeConfig(context, false);
        apix = PrefsHelper.BuildConfiguration.getApixConfig(context, APIX.PROD);
        mapix = PrefsHelper.BuildConfiguration.getMapixConfig(context, MAPIX.PROD);
        infoBanner = PrefsHelper.BuildConfiguration.getInfoBannerConfig(context, INFO_BANNER.PROD);
        maratp = PrefsHelper.BuildConfiguration.getMaRatpConfig(context, MARATP.PROD);
        gcmSender = PrefsHelper.BuildConfiguration.getGcmSenderConfig(context, GCM_SENDER.PROD);
        onYourMap = PrefsHelper.BuildConfiguration.getOnYourMapConfig(context, ON_YOUR_MAP.PROD);
    }

    public static synchronized void init(Context context) {
        sInstance = new Configuration(context);
    }

    /** The configuration, built from the application's settings on first use when init has not run yet. */
    public static synchronized Configuration getInstance() {
        if (sInstance == null) {
            init(com.lansavo.ratp.RatpApplication.getInstance());
        }
        return sInstance;
    }

    public boolean isDebugMode() { return debugMode; }
    public boolean isFullProd() {
        return apix == APIX.PROD && mapix == MAPIX.PROD && infoBanner == INFO_BANNER.PROD && maratp == MARATP.PROD
                && gcmSender == GCM_SENDER.PROD && onYourMap == ON_YOUR_MAP.PROD;
    }
    /** Debug builds may have the database getter answer null on a worker thread, to find such calls. */
    public boolean isDatabaseInstanceReturnNullOnWorkThread() { return false; }
    public APIX getApix() { return apix; }
    public MAPIX getMapix() { return mapix; }
    public INFO_BANNER getInfoBanner() { return infoBanner; }
    public long getInfoBannerValidityTime() { return 60 * 60 * 1000L; }
    public MARATP getMaratp() { return maratp; }
    public GCM_SENDER getGcmSender() { return gcmSender; }
    public ON_YOUR_MAP getOnYourMap() { return onYourMap; }
    public SELRETO getSelreto() { return SELRETO.PROD; }
    public EQUIPMENTS getEquipments() { return EQUIPMENTS.PROD; }
    public WITConf getWITConf() { return witConf; }
    /** The version of the shipped referential database. */
    public int getMapixVersion() { return 1; }
    public int getDbVersion() { return 1; }
}
