/*
 * Holds a constant tag for labelling log output from the POI data layer.
 */
package fr.galrotec.library.poi.data;

import org.jetbrains.annotations.NotNull;

public final class PoiDataModuleKt {
    @NotNull
    public static final String LOG_TAG = "[POI-DATA]";
}
