/*
 * Serializable situations of one line, with whether the line can be alerted on; the Twitter
 * account and editorial configuration are optional and default to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteLineDetailedSituationsV4(
    val line: RemoteSituationLineV2,
    val isAlertable: Boolean,
    val situations: List<RemoteDetailedSituationV1>,
    val twitterAccount: RemoteTwitterAccountV1? = null,
    val editorialConfiguration: RemoteSituationEditorialConfigurationV1? = null,
)
