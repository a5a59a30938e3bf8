/*
 * Parcelable pair of a plan id and its entry menu name.
 */
package fr.galrotec.feature.planslegacy.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LinePlanSelectOption(val planId: String, val entryMenuName: String) : Parcelable
