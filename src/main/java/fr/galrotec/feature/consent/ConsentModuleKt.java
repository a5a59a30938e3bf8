/*
 * Holds the shared tag string placed at the front of consent-related log messages.
 */
package fr.galrotec.feature.consent;

import org.jetbrains.annotations.NotNull;

public final class ConsentModuleKt {
    @NotNull
    public static final String LOG_TAG = "[Consent]";
}
