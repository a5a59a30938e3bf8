/*
 * Pairs an icon drawable and a label string for one incentive argument row.
 */
package fr.galrotec.feature.account.management.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class AccountIncentiveArgumentUiModel(
    @DrawableRes val iconResId: Int,
    @StringRes val labelResId: Int
)
