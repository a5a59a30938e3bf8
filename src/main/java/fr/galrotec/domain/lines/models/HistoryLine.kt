/*
 * Models a line history entry that kotlinx.serialization can serialize and Android can pass as a
 * Parcelable; the asset name and URL may be null.
 */
package fr.galrotec.domain.lines.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class HistoryLine(val lineId: String, val lineCode: String, val assetName: String?, val assetUrl: String?, val backgroundColor: Int, val fontColor: Int): Parcelable
