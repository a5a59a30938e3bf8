/*
 * Groups fixed consent identifiers as two enums nested in a holder that keeps no state. Purpose
 * lists consent purposes and Vendors lists vendors. Each constant carries a fixed string id that
 * getId returns, so callers can pass ids through the enum instead of writing literal strings. Each
 * enum also caches its constants for Kotlin callers.
 */
package fr.galrotec.domain.privacy.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public final class DidomiConsent {
    /**
     * This is the only instance, because the private constructor blocks any other.
     */
    @NotNull
    public static final DidomiConsent INSTANCE = new DidomiConsent();

    private DidomiConsent() {
    }

    public enum Purpose {
        BONJOUR_PLUS("personaliz-2rpHRY8M"),
        COOKIES("cookies"),
        MEASURE_CONTENT_PERFORMANCE("measure_content_performance"),
        MEASURE_AD_PERFORMANCE("measure_ad_performance"),
        CREATE_ADS_PROFILE("create_ads_profile"),
        SELECT_BASIC_ADS("select_basic_ads"),
        SELECT_PERSONALIZED_ADS("select_personalized_ads"),
        MARKET_RESEARCH("market_research");

        /**
         * Built once from values() and returned unchanged by getEntries, so no copy of the
         * constant array is made per call.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        @NotNull
        private final String id;

        Purpose(String id) {
            this.id = id;
        }

        @NotNull
        public static EnumEntries<Purpose> getEntries() {
            return $ENTRIES;
        }

        @NotNull
        public final String getId() {
            return id;
        }
    }

    public enum Vendors {
        GOOGLE("google"),
        BATCH("batch-ntwbbhwV"),
        BONJOUR_RATP("bonjourra-rJ22Jjkx"),
        FACEBOOK("facebook");

        /**
         * Caches the constants the same way as Purpose, for getEntries.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        @NotNull
        private final String id;

        Vendors(String id) {
            this.id = id;
        }

        @NotNull
        public static EnumEntries<Vendors> getEntries() {
            return $ENTRIES;
        }

        @NotNull
        public final String getId() {
            return id;
        }
    }
}
