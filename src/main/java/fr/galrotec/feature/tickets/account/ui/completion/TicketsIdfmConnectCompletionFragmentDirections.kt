/*
 * Builds the two navigation actions that leave the completion screen: one to the birthdate dialog
 * and one to the take-picture fragment. Each companion factory wraps its arguments in a private
 * NavDirections data class. That class pairs a fixed action id with a Bundle that is built anew on
 * every read of arguments, keyed by the argument names.
 */
package fr.galrotec.feature.tickets.account.ui.completion

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import java.io.Serializable
import java.util.Calendar

class TicketsIdfmConnectCompletionFragmentDirections private constructor() {
    companion object {
        fun toBirthdateCompletionDialog(birthdate: Calendar?): NavDirections =
                ToBirthdateCompletionDialog(birthdate)

        fun toTakePictureFragment(firstName: String, isCompletion: Boolean = true): NavDirections =
                ToTakePictureFragment(firstName, isCompletion)
    }

    private data class ToBirthdateCompletionDialog(
        val birthdate: Calendar?
    ) : NavDirections {
        override val actionId: Int = R.id.to_birthdateCompletionDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // java.util.Calendar implements Serializable and not Parcelable, so the
                // putSerializable branch is the one taken; a null birthdate is stored as null
                // under the key.
                if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
                    result.putParcelable("birthdate", this.birthdate as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
                    result.putSerializable("birthdate", this.birthdate as Serializable?)
                } else {
                    throw UnsupportedOperationException(Calendar::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ToTakePictureFragment(
        val firstName: String,
        val isCompletion: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.to_takePictureFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("firstName", this.firstName)
                // isCompletion is always written, true unless the caller passes false, so the
                // destination never finds it missing.
                result.putBoolean("isCompletion", this.isCompletion)
                return result
            }
    }
}
