/*
 * Parcelable pairing of a displayed label with its accessibility text.
 */
package fr.galrotec.library.core.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Labels(
    val displayName: String,
    val accessibilityName: String
) : Parcelable
