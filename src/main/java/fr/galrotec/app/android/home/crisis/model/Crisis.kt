/*
 * Holds a crisis layer ready for display: its flags, level, body URL and time, parcelable for
 * Android bundles.
 */
package fr.galrotec.app.android.home.crisis.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Calendar

@Parcelize
data class Crisis(
    val isEnabled: Boolean,
    val isBlocking: Boolean,
    val crisisLevel: Int,
    val bodyUrl: String,
    val timestamp: Calendar
) : Parcelable
