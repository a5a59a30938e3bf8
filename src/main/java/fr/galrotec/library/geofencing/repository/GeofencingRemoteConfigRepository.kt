package fr.galrotec.library.geofencing.repository

import fr.galrotec.library.geofencing.model.GeofencingResultConfig
import fr.galrotec.library.remote.config.repository.RemoteConfigReader

import javax.inject.Inject

/**
 * A missing or malformed remote value gives the defaults of [GeofencingResultConfig].
 */
class GeofencingRemoteConfigRepository @Inject constructor(
    private val reader: RemoteConfigReader,
) {
    val geofencingResultConfig: GeofencingResultConfig
        get() = reader.fromJson<GeofencingResultConfig>("geofencing_result_config") ?: GeofencingResultConfig()
}
