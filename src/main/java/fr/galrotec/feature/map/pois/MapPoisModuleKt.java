/*
 * Holds one public string constant, LOG_TAG, meant for tagging log output.
 */
package fr.galrotec.feature.map.pois;

import org.jetbrains.annotations.NotNull;

public final class MapPoisModuleKt {
    @NotNull
    public static final String LOG_TAG = "[MAP-POIS]";
}
