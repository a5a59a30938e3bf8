/*
 * Holds one key whose string value matches its own constant name.
 */
package fr.galrotec.library.navigation.extras;

import org.jetbrains.annotations.NotNull;

public final class SmartAlertRouteExtraKt {
    @NotNull
    public static final String SMART_ALERT_START_ROUTE_KEY = "SMART_ALERT_START_ROUTE_KEY";
}
