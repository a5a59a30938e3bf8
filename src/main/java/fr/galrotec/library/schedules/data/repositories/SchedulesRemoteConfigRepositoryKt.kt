/*
 * Maps each SchedulesGroupExtra to the mode name that SchedulesRemoteConfigRepository matches when
 * looking up a radius.
 */
@file:JvmName("SchedulesRemoteConfigRepositoryKt")

package fr.galrotec.library.schedules.data.repositories

import fr.galrotec.domain.schedules.models.SchedulesGroupExtra

internal fun SchedulesGroupExtra.toRemoteConfigRadiusParam(): String {
    // No else branch: a new SchedulesGroupExtra value fails to compile until mapped.
    return when (this) {
        SchedulesGroupExtra.Bus -> SchedulesRemoteConfigRepository.PARAM_NAME_BUS
        SchedulesGroupExtra.Subway -> SchedulesRemoteConfigRepository.PARAM_NAME_METRO
        SchedulesGroupExtra.Train -> SchedulesRemoteConfigRepository.PARAM_NAME_TRAIN
        SchedulesGroupExtra.Tramway -> SchedulesRemoteConfigRepository.PARAM_NAME_TRAM
    }
}
