/*
 * Holds the private constant CONFIGURATION_LIMIT, set to 3, and has no methods.
 */
package fr.galrotec.feature.smartalert.viewmodel;

public final class ConfigurationViewModelKt {
    private static final int CONFIGURATION_LIMIT = 3;
}
