/*
 * Serializable wrapper for a list of bookmark operations; each element is encoded and decoded
 * through RemoteManageTransitsBookmarksOperationV1Serializer, not a default serializer.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteManageTransitsBookmarksOperationsV1(
    val operations: List<@Serializable(with = RemoteManageTransitsBookmarksOperationV1Serializer::class) RemoteManageTransitsBookmarksOperationV1>
)
