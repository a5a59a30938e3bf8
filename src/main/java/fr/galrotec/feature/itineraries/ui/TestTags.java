/*
 * Holds string identifier constants, each a group prefix and a name joined by a colon. The private
 * constructor leaves INSTANCE as the only object, and every value is a compile-time constant that
 * can be used directly from static fields.
 */
package fr.galrotec.feature.itineraries.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
        parameters = 1
)
public final class TestTags {
    @NotNull
    public static final String ITINERARIES_BICYCLE_ITINERARY = "itineraries:bicycle_itinerary";
    @NotNull
    public static final String ITINERARIES_WALK_ITINERARY = "itineraries:walk_itinerary";
    @NotNull
    public static final String ITINERARIES_WALK_STEP = "itineraries:walk_step";
    @NotNull
    public static final String ITINERARIES_FIRST_AD = "itineraries:first_ad";
    @NotNull
    public static final String ITINERARIES_BOTTOM_AD = "itineraries:bottom_ad";
    @NotNull
    public static final String ITINERARIES_TITLE_TOOLBAR = "itineraries:title_toolbar";
    @NotNull
    public static final String FDR_DEPARTURE_ADDRESS = "fdr:departure_address";
    @NotNull
    public static final String FDR_DEPARTURE_ICON = "fdr:departure_icon";
    @NotNull
    public static final TestTags INSTANCE = new TestTags();
    public static final int $stable = 0;

    private TestTags() {
    }
}
