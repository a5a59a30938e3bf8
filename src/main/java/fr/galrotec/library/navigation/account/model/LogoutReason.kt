package fr.galrotec.library.navigation.account.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Reason why the user has been logged out.
 */
@Parcelize
enum class LogoutReason: Parcelable {
    /**
     * Parcelable so a reason can be passed as an Intent or Bundle extra.
     */
    InvalidToken,

    RegisterFailed
}
