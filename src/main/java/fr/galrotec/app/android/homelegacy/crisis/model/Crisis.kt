/*
 * Holds the crisis state the app uses, with no null fields, and is Parcelable so it can travel in
 * bundles.
 */
package fr.galrotec.app.android.homelegacy.crisis.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Calendar

@Parcelize
data class Crisis(
    val isEnabled: Boolean,
    val isBlocking: Boolean,
    val crisisLevel: Int,
    val bodyUrl: String,
    val timestamp: Calendar,
) : Parcelable
