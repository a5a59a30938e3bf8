/*
 * Loads remote configuration from two sources. One is a backend endpoint whose response is copied
 * into a feature config provider. The other is Firebase Remote Config, which is fetched and then
 * activated. The backend path runs on an application-wide scope with the default dispatcher and
 * returns at once, so callers never see its result and failures are only logged. The Firebase path
 * reports back through an optional handler. Object-valued configs are stored as JSON text encoded
 * with the injected Json instance.
 */
package fr.galrotec.library.remote.config.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import fr.galrotec.library.api.bff.generated.apis.RemoteConfigGetAppsRemoteConfigApi
import fr.galrotec.library.api.bff.generated.models.RemoteBonjourPlusTermsAndConditionsConfigurationV1
import fr.galrotec.library.api.bff.generated.models.RemoteEditorialConfigurationV1
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.toResult
import fr.galrotec.library.core.di.annotation.ApplicationScope
import fr.galrotec.library.core.featureflag.FeatureConfigProvider
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.InternalFeatureFlag
import fr.galrotec.library.core.featureflag.RemoteConfig
import fr.galrotec.library.core.featureflag.RemoteFeatureConfig
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import fr.galrotec.library.remote.config.di.DataModule
import fr.galrotec.library.remote.config.domain.repository.RemoteConfigRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

import timber.log.Timber

@Singleton
internal class RemoteConfigRepositoryImpl @Inject constructor(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    @DataModule.FirebaseCacheExpiration private val cacheExpiration: Long,
    private val bffRemoteConfig: RemoteConfigGetAppsRemoteConfigApi,
    private val remoteFeatureConfigProvider: RemoteFeatureConfigProvider,
    private val json: Json,
    @ApplicationScope private val coroutineScope: CoroutineScope,
    private val coroutineContextProvider: CoroutineContextProvider,
) : RemoteConfigRepository {

    /**
     * Does nothing when the internal flag is enabled. Otherwise it launches a fire-and-forget
     * fetch whose writes reach the provider some time after this returns.
     */
    override fun fetchFromBff() {
        val fetchFromBff = !FeatureFlagRuntimeBehavior.isFeatureEnabled(InternalFeatureFlag.DISABLE_REMOTE_CONFIG_BFF_FETCH)

        if (fetchFromBff) {
            coroutineScope.launch(coroutineContextProvider.default) {
                // On failure the outcome is only logged at debug level, and nothing is written to
                // the provider.
                bffRemoteConfig.getAppsRemoteConfigV1().toResult()
                    .onSuccess { remoteConfig ->
                        RemoteFeatureFlag.entries.forEach { feature ->
                            val active = when (feature) {
                                // This when is an expression with no else branch, so a new
                                // RemoteFeatureFlag entry won't compile until it is mapped here.
                                RemoteFeatureFlag.SMART_ALERT -> remoteConfig.cyletecSwitch
                                RemoteFeatureFlag.NL_PLUS -> remoteConfig.nlPlus
                            }
                            // A null field counts as disabled rather than leaving the feature's
                            // earlier state.
                            remoteFeatureConfigProvider.setFeatureActive(feature, active ?: false)
                        }
                        // Every config entry is written on each successful fetch, each from its
                        // matching response field.
                        RemoteFeatureConfig.entries.forEach { config ->
                            when (config) {
                                // The integer fields are passed to setInt as received, null
                                // included.
                                RemoteFeatureConfig.MAX_SCHEDULE_DELAY_IN_DAYS -> {
                                    remoteFeatureConfigProvider.setInt(
                                        config,
                                        remoteConfig.maxScheduleDelayInDays,
                                    )
                                }

                                RemoteFeatureConfig.MAX_INTERSTITIAL_AD_LOADING_DELAY_IN_MILLIS -> {
                                    remoteFeatureConfigProvider.setInt(
                                        config,
                                        remoteConfig.maxInterstitialAdLoadingDelayInMillis,
                                    )
                                }

                                // Object-valued fields are re-encoded to JSON and stored as
                                // strings through setSerializedConfig.
                                RemoteFeatureConfig.RI_EDITORIAL_CONFIG -> {
                                    remoteFeatureConfigProvider.setSerializedConfig(
                                        config = RemoteFeatureConfig.RI_EDITORIAL_CONFIG,
                                        strategy = RemoteEditorialConfigurationV1.serializer(),
                                        value = remoteConfig.routeResultsEditorialConfiguration,
                                    )
                                }

                                RemoteFeatureConfig.SMART_ALERT_TERMS_CONFIG -> {
                                    remoteFeatureConfigProvider.setSerializedConfig(
                                        config = RemoteFeatureConfig.SMART_ALERT_TERMS_CONFIG,
                                        strategy = RemoteBonjourPlusTermsAndConditionsConfigurationV1.serializer(),
                                        value = remoteConfig.bonjourPlusTermsAndConditionsConfiguration,
                                    )
                                }
                            }
                        }
                    }
                    .onFailure { Timber.d(it, "Failed to fetch BFF remote config") }
            }
        }
    }

    /**
     * All handler callbacks are optional. onComplete fires when the fetch task ends, whether it
     * succeeded or failed. Activation starts only after a successful fetch and finishes later, so
     * onSuccess can arrive after onComplete.
     */
    override fun fetchFromFirebase(handler: RemoteConfigRepository.FetchHandler?) {
        Timber.d("Récupération (si nécessaire selon cache) de la configuration distante")

        // cacheExpiration is the minimum fetch interval in seconds. Within that interval Firebase
        // serves cached values instead of contacting the server.
        firebaseRemoteConfig.fetch(cacheExpiration)
            .addOnSuccessListener {
                // Activation only starts once the fetch succeeded; success is reported after activation
                firebaseRemoteConfig.activate()
                    .addOnSuccessListener { activated ->
                        handler?.onSuccess()
                    }
            }
            .addOnFailureListener { exception ->
                handler?.onFailure()
            }
            .addOnCompleteListener { task ->
                handler?.onComplete()
            }
    }

    /**
     * Encodes value with strategy and stores the text under config. A null value and an encoding
     * failure both store null, and a failure also logs an error naming the config key.
     */
    private fun <T> FeatureConfigProvider.setSerializedConfig(
        config: RemoteConfig,
        strategy: SerializationStrategy<T>,
        value: T?,
    ) {
        val serialized = value?.let {
            // runCatching catches any exception thrown by encoding, so none escapes into the
            // launching coroutine.
            runCatching { json.encodeToString(strategy, it) }
                .onFailure { throwable ->
                    Timber.e(throwable, "Failed to serialize remote config %s", config.key)
                }
                .getOrNull()
        }
        // setString is called even when serialized is null, so every run writes this entry.
        setString(config, serialized)
    }
}
