/*
 * Holds one constant key string, so code that writes this extra and code that reads it use the
 * same name.
 */
package fr.galrotec.feature.transit.zone.ui.model;

import org.jetbrains.annotations.NotNull;

public final class TransitZoneExtrasKt {
    @NotNull
    public static final String EXTRA_TRANSIT_ZONE = "extra_transit_zone";
}
