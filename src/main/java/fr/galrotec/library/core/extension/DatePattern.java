package fr.galrotec.library.core.extension;

import org.jetbrains.annotations.NotNull;

/**
 * Pattern strings and regexes shared across the app. A quoted 'Z' is literal text, not a zone, so
 * the formatter's own zone must be UTC for those patterns to be correct. MMMM, MMM, EEEE and EEE
 * give names that depend on the formatter's locale. Both time zone regexes are anchored at the end
 * and capture sign with hours, then minutes: "+0200" and "+02:00" both give "+02" and "00".
 */
public final class DatePattern {
    /**
     * The only instance; it holds no state, as every member is static.
     */
    @NotNull
    public static final DatePattern INSTANCE = new DatePattern();

    /**
     * Date pattern following the ISO-8601 standard: 2023-04-27T16:40:00
     */
    @NotNull
    public static final String ISO_8601 = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Date pattern following the ISO-8601 standard: 2023-04-27T16:40:00.000+0100
     */
    @NotNull
    public static final String ISO_8601_MILLISECONDS_WITH_ZONE = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /**
     * Date pattern following the ISO-8601 standard: 2023-04-27T16:40:00.000Z
     */
    @NotNull
    public static final String ISO_8601_MILLISECONDS_UTC = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Date pattern following the ISO-8601 standard: 2023-04-27T16:40:00+0100
     */
    @NotNull
    public static final String ISO_8601_WITH_ZONE = "yyyy-MM-dd'T'HH:mm:ssZ";

    /**
     * Date pattern following the ISO-8601 standard: 2023-04-27T16:40:00Z
     */
    @NotNull
    public static final String ISO_8601_UTC = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * Date pattern: 2023-04-27 16:40
     */
    @NotNull
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    /**
     * Date pattern: 2023-04-27
     */
    @NotNull
    public static final String DATE = "yyyy-MM-dd";

    /**
     * UI Date pattern: 04 June 2023
     */
    @NotNull
    public static final String UI = "dd MMMM yyyy";

    /**
     * UI Date pattern: 04 Jun 2023
     */
    @NotNull
    public static final String UI_SHORT_MONTH = "dd MMM yyyy";

    /**
     * UI Date pattern: April
     */
    @NotNull
    public static final String UI_MONTH = "MMMM";

    /**
     * UI Date pattern: April 2023
     */
    @NotNull
    public static final String UI_MONTH_YEAR = "MMMM yyyy";

    /**
     * UI Date pattern: 4 April
     */
    @NotNull
    public static final String UI_DAY_MONTH = "d MMMM";

    /**
     * UI Date pattern: Thursday 4 April
     */
    @NotNull
    public static final String DAY_MONTH = "EEEE d MMMM";

    /**
     * UI Date pattern: Thu 4 Jun 2023
     */
    @NotNull
    public static final String DAY_MONTH_YEAR = "EEE d MMM yyyy";

    /**
     * UI Date pattern: Thu 04 Jun 2023
     */
    @NotNull
    public static final String UI_SHORT_DAY_SHORT_MONTH = "EEE dd MMM yyyy";

    /**
     * UI Date pattern: 04/06/2023
     */
    @NotNull
    public static final String DATE_SHORT = "dd/MM/yyyy";

    /**
     * Regex to extract the time zone formatted without colon eg: "+0200".
     */
    @NotNull
    public static final String TIME_ZONE_GROUP_WITHOUT_DOTS = "([+-]\\d{2})(\\d{2})$";

    /**
     * Regex to extract the time zone formatted with colon eg: "+02:00"
     */
    @NotNull
    public static final String TIME_ZONE_GROUP_WITH_DOTS= "([+-]\\d{2}):(\\d{2})$";
    /**
     * Private so INSTANCE remains the only instance.
     */
    private DatePattern() {
    }
}
