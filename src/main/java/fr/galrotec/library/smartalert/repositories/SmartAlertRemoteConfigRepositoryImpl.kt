/*
 * Reads the smart-alert terms configuration from remote feature config as a JSON string and turns
 * it into a TermsAndConditionsConfiguration wrapped in a Result.
 */
package fr.galrotec.library.smartalert.repositories

import fr.galrotec.library.api.bff.generated.models.RemoteBonjourPlusTermsAndConditionsConfigurationV1
import fr.galrotec.library.core.featureflag.RemoteFeatureConfig
import fr.galrotec.library.remote.config.repository.RemoteFeatureConfigProvider
import fr.galrotec.library.smartalert.models.TermsAndConditionsConfiguration

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.serialization.json.Json

@Singleton
internal class SmartAlertRemoteConfigRepositoryImpl @Inject constructor(
  private val remoteFeatureConfigProvider: RemoteFeatureConfigProvider,
  private val json: Json
) : SmartAlertRemoteConfigRepository {

  override fun getTermsAndConditionsConfiguration(): Result<TermsAndConditionsConfiguration> {
    // Errors from the provider and from JSON decoding both become Result.failure through
    // runCatching and mapCatching; the final map only copies url and versionName into the model.
    return runCatching { remoteFeatureConfigProvider.getString(RemoteFeatureConfig.SMART_ALERT_TERMS_CONFIG) }
      .mapCatching { json.decodeFromString<RemoteBonjourPlusTermsAndConditionsConfigurationV1>(it) }
      .map { TermsAndConditionsConfiguration(it.url, it.versionName) }
  }

}
