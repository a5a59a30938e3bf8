package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Identifies which network failure occurred; passed as a navigation extra.
 */
@Parcelize
enum class NetworkErrorExtra : Parcelable {
    /**
     * Parcelized by constant name, so renaming a constant breaks unparcelling.
     */
    OFFLINE,

    TIMEOUT,

    OTHER;

    companion object {
        const val EXTRA_NETWORK_ERROR = "extra_network_error"
    }
}
