/*
 * Maps each way the web flow can end to the result code it reports. Succeed and OpenMail both
 * report RESULT_OK.
 */
package fr.bramero.library.account.details.ui

import android.app.Activity

@Suppress("unused")
sealed class Redirection(val resultCode: Int) {
    object Succeed : Redirection(Activity.RESULT_OK)
    object Cancelled : Redirection(Activity.RESULT_CANCELED)
    object OpenMail : Redirection(Activity.RESULT_OK)
}
