/*
 * Event and parameter names the smart alert tracker uses when it reports granted permissions.
 */
@file:JvmName("SmartAlertTrackerImplKt")

package fr.galrotec.library.smartalert.analytics

internal const val AUTHORIZATIONS_EVENT = "autorisations_cyleTec"
internal const val POSITION_PARAM = "position"
internal const val NOTIFS_PARAM = "notifs"
internal const val SANTE_PARAM = "sante"
