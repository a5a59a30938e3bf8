/*
 * Lists the two consent steps, push and mail, as a Parcelable enum.
 */
package fr.galrotec.feature.consent.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ConsentStep : Parcelable {

    STEP_PUSH,
    STEP_MAIL
}
