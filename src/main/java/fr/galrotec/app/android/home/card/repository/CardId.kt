/*
 * String constants identifying home cards; the deprecated id remains only for preference clean-up.
 */
package fr.galrotec.app.android.home.card.repository

object CardId {

    const val NO_ID = "NO_ID"

    const val ID_REMOTE_INFO = "home_communication_card"

    @Deprecated("Clean up purpose only")
    const val ID_REMOTE_TICKETING_REMINDER = "id_remote_ticketing_reminder"
}
