/*
 * Three device install compatibility states, Parcelable so they fit in Android Bundles.
 */
package fr.galrotec.domain.tickets.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class DeviceInstallStatusCompatDomain : Parcelable {
    COMPATIBLE,
    NOT_COMPATIBLE,
    INSTALLATION_NOT_DONE,
}
