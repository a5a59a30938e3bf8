/*
 * Reads the editorial configuration string from remote feature config on the IO context, decodes
 * it as JSON into the V1 API model and converts that to the domain EditorialConfig, all wrapped in
 * a Result.
 */
package fr.galrotec.feature.route.repository

import fr.galrotec.feature.route.domain.repository.RemoteEditorialConfigRepository
import fr.galrotec.library.api.bff.generated.models.RemoteEditorialConfigurationV1
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.models.EditorialConfig
import fr.galrotec.library.core.featureflag.RemoteFeatureConfig
import fr.galrotec.library.remote.config.models.toEditorialConfig
import fr.galrotec.library.remote.config.repository.RemoteFeatureConfigProvider

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

@Singleton
internal class RemoteEditorialConfigRepositoryImpl @Inject constructor(
    private val remoteFeatureConfigProvider: RemoteFeatureConfigProvider,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val json: Json,
) : RemoteEditorialConfigRepository {

    /**
     * withContext moves the config read and the JSON parsing onto the IO context supplied by the
     * provider, whatever context the caller is on.
     */
    override suspend fun getEditorialConfig(): Result<EditorialConfig> = withContext(coroutineContextProvider.IO) {
        // An exception from reading or decoding becomes a failed Result. Result.map only
        // transforms a success and rethrows an exception from its transform, so an error inside
        // toEditorialConfig is not captured here.
        runCatching {
            val remoteConfig = remoteFeatureConfigProvider.getString(RemoteFeatureConfig.RI_EDITORIAL_CONFIG)
            json.decodeFromString(RemoteEditorialConfigurationV1.serializer(), remoteConfig)
        }.map {
            it.toEditorialConfig()
        }
    }
}
