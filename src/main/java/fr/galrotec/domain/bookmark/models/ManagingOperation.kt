/*
 * Tags a bookmark with whether it is being created or deleted.
 */
package fr.galrotec.domain.bookmark.models

enum class ManagingOperation {
    CREATE,
    DELETE;

    data class AddressBookmarkManagingOperation(
        val addressBookmark: AddressBookmark,
        val managingOperation: ManagingOperation
    )
}
