/*
 * Wraps a single ConsentStep in a Parcelable so it can be placed in a Bundle.
 */
package fr.galrotec.feature.consent.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConsentExtra(
    val consentStep: ConsentStep
) : Parcelable
