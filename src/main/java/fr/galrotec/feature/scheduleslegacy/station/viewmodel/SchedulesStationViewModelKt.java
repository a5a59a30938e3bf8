/*
 * Holds a single private string constant, a comma followed by a space.
 */
package fr.galrotec.feature.scheduleslegacy.station.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class SchedulesStationViewModelKt {
   @NotNull
   private static final String separator = ", ";
}
