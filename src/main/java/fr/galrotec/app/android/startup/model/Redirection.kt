/*
 * Sealed type, so a when over Redirection must handle both Final and Prerequisite Intent wrappers.
 */
package fr.galrotec.app.android.startup.model

import android.content.Intent

sealed class Redirection {

    data class Final(val intent: Intent) : Redirection()

    data class Prerequisite(val intent: Intent) : Redirection()
}
