/*
 * Serializable media entry of type IMAGE or VIDEO, carrying its URL, preview URL and ratio.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTweetMediaV1(
	val type: RemoteType,
	val url: String,
	val previewUrl: String,
	val ratio: Double,
) {
	@Serializable
	enum class RemoteType {
		IMAGE,
		VIDEO,
	}
}
