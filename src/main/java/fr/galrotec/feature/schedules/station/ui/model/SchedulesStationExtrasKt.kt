@file:JvmName("SchedulesStationExtrasKt")

package fr.galrotec.feature.schedules.station.ui.model

/**
 * Schedules station extra to pass as extra.
 */
const val EXTRA_SCHEDULES_STATION = "extra_schedules_station"
