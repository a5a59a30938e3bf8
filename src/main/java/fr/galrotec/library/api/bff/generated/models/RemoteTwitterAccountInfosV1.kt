/*
 * Serializable account data with a thread flag, a Twitter id and a URL, all required when
 * decoding.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTwitterAccountInfosV1(
	val isThreadActive: Boolean,
	val twitterId: String,
	val twitterUrl: String,
)
