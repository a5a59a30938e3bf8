package fr.galrotec.library.schedules.data.repositories

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import fr.galrotec.library.schedules.data.models.SchedulesRadiusConfiguration
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class SchedulesRemoteConfigRepository @Inject constructor(
    private val reader: RemoteConfigReader,
) {

    /**
     * These names must equal the mode values in the remote JSON; toRemoteConfigRadiusParam maps
     * domain groups onto them.
     */
    companion object {
        /** Remote config param name for train line default radius */
        const val PARAM_NAME_TRAIN = "train"

        /** Remote config param name for subway line default radius */
        const val PARAM_NAME_METRO = "subway"

        /** Remote config param name for tram line default radius */
        const val PARAM_NAME_TRAM = "tramway"

        /** Remote config param name for bus line default radius */
        const val PARAM_NAME_BUS = "bus"

        /** Default radius for train line. */
        const val DEFAULT_TRAIN_RADIUS = 5000.0

        /** Default radius for subway line. */
        const val DEFAULT_SUBWAY_RADIUS = 3000.0

        /** Default radius for tram line. */
        const val DEFAULT_TRAM_RADIUS = 2000.0

        /** Default radius for bus line. */
        const val DEFAULT_BUS_RADIUS = 1000.0

        /**
         * Any mode absent from the configuration gets this radius.
         */
        const val DEFAULT_RADIUS = DEFAULT_BUS_RADIUS
    }

    /**
     * Reads and parses the remote value on every call. A blank value or malformed JSON falls back
     * to the four built-in radii, but a valid empty JSON list is returned empty.
     */
    fun getSchedulesRadiusConfiguration(): List<SchedulesRadiusConfiguration> {
        val string = reader.getString("timetable_radius_configuration")
        return if (string.isBlank()) {
            // Default
            listOf(
                SchedulesRadiusConfiguration(PARAM_NAME_TRAIN, DEFAULT_TRAIN_RADIUS),
                SchedulesRadiusConfiguration(PARAM_NAME_METRO, DEFAULT_SUBWAY_RADIUS),
                SchedulesRadiusConfiguration(PARAM_NAME_TRAM, DEFAULT_TRAM_RADIUS),
                SchedulesRadiusConfiguration(PARAM_NAME_BUS, DEFAULT_BUS_RADIUS),
            )
        } else {
            // Only JsonProcessingException is caught; any other exception from readValue reaches
            // the caller.
            try {
                reader.mapper.readValue(string, object : TypeReference<List<SchedulesRadiusConfiguration>>() {})
            } catch (e: JsonProcessingException) {
                Timber.w(e, "Format JSON invalide pour le paramètre Firebase `timetable_radius_configuration`")
                // Default
                listOf(
                    SchedulesRadiusConfiguration(PARAM_NAME_TRAIN, DEFAULT_TRAIN_RADIUS),
                    SchedulesRadiusConfiguration(PARAM_NAME_METRO, DEFAULT_SUBWAY_RADIUS),
                    SchedulesRadiusConfiguration(PARAM_NAME_TRAM, DEFAULT_TRAM_RADIUS),
                    SchedulesRadiusConfiguration(PARAM_NAME_BUS, DEFAULT_BUS_RADIUS),
                )
            }
        }
    }

    /**
     * Returns the first entry whose mode matches exactly. If the remote list has no "subway"
     * entry, "subway" gets 1000.0 rather than 3000.0.
     */
    fun getSchedulesRadiusInMeters(mode: String): Double {
        return getSchedulesRadiusConfiguration().find { it.mode == mode }?.radiusDistanceInMeters ?: DEFAULT_RADIUS
    }
}
