/*
 * Bundles four animation resource IDs, one enter and exit pair for starting and one for finishing.
 * It is Parcelable so the set can be passed between activities.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable

import androidx.annotation.AnimRes

import kotlinx.parcelize.Parcelize

@Parcelize
data class ActivityAnimation(
    @AnimRes val enterAnimation: Int,
    @AnimRes val exitAnimation: Int,
    @AnimRes val finishingEnterAnimation: Int,
    @AnimRes val finishingExitAnimation: Int
) : Parcelable
