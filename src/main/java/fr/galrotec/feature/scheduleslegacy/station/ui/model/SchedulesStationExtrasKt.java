/*
 * Holds one public string constant, EXTRA_SCHEDULES_STATION, for code that needs this key.
 */
package fr.galrotec.feature.scheduleslegacy.station.ui.model;

import org.jetbrains.annotations.NotNull;

public final class SchedulesStationExtrasKt {
    @NotNull
    public static final String EXTRA_SCHEDULES_STATION = "extra_schedules_station";
}
