/*
 * Pairs each web-flow outcome with the activity result code it reports; AccountDeleted uses 2,
 * distinct from RESULT_OK and RESULT_CANCELED.
 */
package fr.galrotec.library.account.details.ui

import android.app.Activity

sealed class Redirection(val resultCode: Int) {
    data object Succeed : Redirection(Activity.RESULT_OK)
    data object AccountDeleted : Redirection(2)
    data object Cancelled : Redirection(Activity.RESULT_CANCELED)
    data object OpenMail : Redirection(Activity.RESULT_OK)
}
