/*
 * Carries a set of remote configuration flags, limits and nested configurations as one immutable
 * value whose fields all default to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * The null defaults let kotlinx.serialization decode input that omits any of these keys.
 */
@Serializable
data class RemoteAppsRemoteConfigV1(
    val cyletecSwitch: Boolean? = null,
    val bonjourPlusTermsAndConditionsConfiguration: RemoteBonjourPlusTermsAndConditionsConfigurationV1? = null,
    val enableAlertsViaBFF: Boolean? = null,
    val enableAndroidItinerariesStream: Boolean? = null,
    val enableIosItinerariesStream: Boolean? = null,
    val maxInterstitialAdLoadingDelayInMillis: Int? = null,
    val maxScheduleDelayInDays: Int? = null,
    val nlPlus: Boolean? = null,
    val routeResultsEditorialConfiguration: RemoteEditorialConfigurationV1? = null,
    val schedulesAccountIncentiveDialogSwitch: Boolean? = null,
)
