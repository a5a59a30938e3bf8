/*
 * Declares one string key constant, and JvmName fixes the Java facade class name as
 * SchedulesZoneExtrasKt.
 */
@file:JvmName("SchedulesZoneExtrasKt")

package fr.galrotec.feature.schedules.zone.ui.model

const val EXTRA_SCHEDULES_ZONE = "extra_schedules_zone"
