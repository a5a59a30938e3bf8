package fr.galrotec.library.navigation.extras;

import org.jetbrains.annotations.NotNull;

/* Extras are follows with "EXTRA_" prefix */

public final class ArianeExtrasKt {
    /**
     * The stored key is "extra_ariane_id", not a station-named string, and lookups go by that
     * value.
     */
    @NotNull
    public static final String EXTRA_ARIANE_STATION_ID = "extra_ariane_id";
}
