/*
 * Declares a fixed set of enum constants used as keys, and exposes them as a Kotlin EnumEntries
 * list built once from values() and returned by getEntries.
 */
package com.cysafen.sdk.ugap.common.db;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DbKey {
        ENVIRONMENT_ISSUER_ID,
        ENVIRONMENT_NETWORK_ID,
        HOLDER_DATA_CARD_STATUS,
        HOLDER_DATA_COMMERCIAL_ID,
        HOLDER_PROFILE_NUMBER,
        CONTRACT_STATUS,
        CONTRACT_CUSTOMER_PROFILE,
        CONTRACT_VALIDITY_ZONES,
        AOM_DATA_VERSION,
        AOM_DATA_TECHNOLOGY_PRIORITY,
        INIT_FILE_HASH,
        ANDROID_REQS,
        PRODUCTS,
        READ_COMMANDS,
        CARD_STATUS_ELIGIBLITY,
        CARD_STATUS_CAUSE,
        CARD_STATUS_INSTALLATION,
        ESE_ID,
        SIM_ID,
        UICC_CARD_ID,
        HCE_ID,
        HCE_LIB_VERSION,
        HCE_SDK_VERSION,
        HCE_WALLET_VERSION,
        CALYPSO_ID,
        PROXY_API_KEY,
        JWT_TOKEN,
        FIREBASE_TOKEN,
        REHABILITATE_FLAG,
        SOURCETYPE_INSTALL,
        VALIDATION_MODE,
        EC_STATE,
        HCE_STATE,
        SIM_STATE,
        ESE_STATE;

        /**
         * Built once at class initialization, after the constants exist, in declaration order, so
         * inserting or reordering constants changes each entry's index.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<DbKey> getEntries() {
            return $ENTRIES;
        }
    }
