/*
 * Exposes the traffic situation job period from remote config, reading it anew on each access with
 * 0 as the default.
 */
package fr.galrotec.library.traffic.data.repository

import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject

internal class TrafficInfoRemoteConfigRepository @Inject constructor(private val reader: RemoteConfigReader) {

    val jobPeriodGetTrafficSituation: Int
        get() = reader.getInt("job_period_get_traffic_situation", 0)
}
