/*
 * A closed set of Parcelable data objects naming the feature that leads to the account incentive
 * screen, with NoFeature meaning none. AccountIncentiveContract takes one as its launch input.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Because the class is sealed, a when over it is exhaustive, and adding a subtype breaks such a
 * when until it is handled.
 */
sealed class AccountIncentiveFeatureExtra : Parcelable {
    @Parcelize
    data object NoFeature : AccountIncentiveFeatureExtra()

    @Parcelize
    data object Alerts : AccountIncentiveFeatureExtra()

    @Parcelize
    data object Micromobility : AccountIncentiveFeatureExtra()

    companion object {
        const val EXTRA_ACCOUNT_INCENTIVE = "extra_account_incentive"
    }
}
