package fr.galrotec.library.core.privacy;

/**
 * One switch covers all data; there is no per-category setting here.
 */
public interface PrivacyEnvConfig {

    /**
     * Checks if any data (incl. usage data) may be collected or transmitted.
     */
    boolean isAllowingDataCollection();

}
