/*
 * Holds the tracking category string all_micromobility as a constant, reached through the class or
 * its single shared INSTANCE; the private constructor blocks other instances.
 */
package fr.galrotec.feature.maas.common.tracker;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class MaasAnalyticsHelper {
    public static final int $stable = 0;
    @NotNull
    public static final MaasAnalyticsHelper INSTANCE = new MaasAnalyticsHelper();
    @NotNull
    public static final String TRACK_VALUE_CATEGORY_ALL_MICROMOBILITY = "all_micromobility";

    private MaasAnalyticsHelper() {
    }
}
