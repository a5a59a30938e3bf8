/*
 * Holds six private string constants used as key names. Among them are accessibility, dark mode,
 * geolocation status and notification status. The key text mixes snake_case and camelCase
 * spellings, so copy it exactly when comparing against it.
 */
package fr.galrotec.app.android.startup.analytics;

import org.jetbrains.annotations.NotNull;

public final class StartupTrackerUseCaseImplKt {

    @NotNull
    private static final String accessibilityKey = "accessibility";

    @NotNull
    private static final String darkModeKey = "dark_mode";

    @NotNull
    private static final String geolocStatusKey = "geolocStatus";

    @NotNull
    private static final String notifsStatusKey = "notifsStatus";

    @NotNull
    private static final String nbFavoriHoraireKey = "nb_favori_horaire";

    @NotNull
    private static final String santeStatusKey = "santeStatus";
}
