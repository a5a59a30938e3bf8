/*
 * Source kinds, made Parcelable through @Parcelize so they can be passed in Bundles or Intents.
 */
package fr.galrotec.domain.tickets.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SourceTypeDomain : Parcelable {
    SIM,
    ESE,
    EXTERNAL_CARD,
    HCE
}
