/*
 * Parcelable transport kinds; one is passed as schedulesGroup when requesting a schedules zone.
 */
package fr.galrotec.domain.schedules.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Types of transport
 */
@Parcelize
enum class SchedulesGroupExtra : Parcelable {
    TRAIN,
    SUBWAY,
    TRAMWAY_CABLE,
    BUS
}
