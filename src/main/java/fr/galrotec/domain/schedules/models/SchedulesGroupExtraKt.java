/*
 * Holds one public string constant whose value is its own field name.
 */
package fr.galrotec.domain.schedules.models;

import org.jetbrains.annotations.NotNull;

public final class SchedulesGroupExtraKt {

    public static final @NotNull String EXTRA_SCHEDULES_TYPE = "EXTRA_SCHEDULES_TYPE";

}
