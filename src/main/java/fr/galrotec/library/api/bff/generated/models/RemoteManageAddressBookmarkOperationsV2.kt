package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Modify multiple bookmarks
 */
@Serializable
data class RemoteManageAddressBookmarkOperationsV2(

    val operations: List<@Serializable(with = RemoteManageAddressBookmarkOperationV2Serializer::class) RemoteManageAddressBookmarkOperationV2>

)
