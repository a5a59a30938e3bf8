package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Modify multiple bookmarks
 */
@Serializable
data class RemoteManageAddressBookmarkOperationsV1(

    val operations: List<@Serializable(with = RemoteManageAddressBookmarkOperationV1Serializer::class) RemoteManageAddressBookmarkOperationV1>

)
