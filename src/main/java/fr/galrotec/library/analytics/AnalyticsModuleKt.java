/*
 * Holds one shared string constant, LOG_TAG, for analytics logging.
 */
package fr.galrotec.library.analytics;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsModuleKt {

    public static final @NotNull String LOG_TAG = "[ANALYTICS]";

}
