/*
 * Keeps, as private constants, the autocompletion analytics event name and its parameter keys:
 * screen name, typed address, result section, result position and POI id.
 */
package fr.galrotec.data.autocomplete.analytics;

import org.jetbrains.annotations.NotNull;

public final class AutocompletionTrackerImplKt {
    @NotNull
    private static final String AUTOCOMPLETION_EVENT = "autocompletion";

    @NotNull
    private static final String SCREEN_NAME_KEY = "screen_name";

    /**
     * The key's string value is French while its constant name is English; anything matching on it
     * must use the string value.
     */
    @NotNull
    private static final String ADDRESS_INPUT_KEY = "adresse_saisie";

    @NotNull
    private static final String RESULT_SECTION_KEY = "resultat_section";

    @NotNull
    private static final String RESULT_POSITION_KEY = "resultat_position";

    @NotNull
    private static final String POI_ID_KEY = "poi_id";
}
