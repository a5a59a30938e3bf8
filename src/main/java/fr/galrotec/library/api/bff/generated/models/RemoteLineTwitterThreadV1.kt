/*
 * Serializable model pairing a situation line and Twitter account details with a list of tweets;
 * all three are required.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteLineTwitterThreadV1(
    public val line: RemoteSituationLineV1,
    public val twitterAccountInfos: RemoteTwitterAccountInfosV1,
    public val tweets: List<RemoteLineTweetV1>,
)
