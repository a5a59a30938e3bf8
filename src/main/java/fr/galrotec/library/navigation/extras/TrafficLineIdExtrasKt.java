/*
 * Holds the extra key for passing a traffic line id.
 */
package fr.galrotec.library.navigation.extras;

import org.jetbrains.annotations.NotNull;

public final class TrafficLineIdExtrasKt {
    @NotNull
    public static final String EXTRA_TRAFFIC_LINE_ID = "extra_traffic_line_id";
}
