/*
 * Serializable tweets of one line together with its account infos; all three fields are required.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteLineTwitterThreadV2(
    public val line: RemoteSituationLineV2,
    public val twitterAccountInfos: RemoteTwitterAccountInfosV1,
    public val tweets: List<RemoteLineTweetV1>,
)
