/*
 * Outcomes of the account completion flow that AccountCompletionContract reads back from its
 * result intent.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class AccountCompletionResult : Parcelable {
    NOT_NEEDED,
    SUCCEEDED,
    DELETED,
    CANCELLED;
}
