/*
 * Defines a closed set of account-incentive variants as singleton objects, each fixing a title,
 * whether a subtitle shows and an ordered list of argument rows. A caller picks one object and
 * reads its three properties. Because the objects are created once and the properties are vals,
 * every use of a variant reads the same list instance, and nothing changes after construction.
 */
package fr.galrotec.feature.account.management.model

import androidx.annotation.StringRes
import fr.galrotec.feature.account.R

/**
 * The argument list order is the order callers receive; the promotion/advantage row is the last
 * entry in all three variants.
 */
sealed class AccountIncentiveUiModel(
    @StringRes val titleResId: Int,
    val isSubtitleVisible: Boolean,
    val argumentList: List<AccountIncentiveArgumentUiModel>
) {
    /**
     * Three rows here: the star icon with the bookmark label, then the kick scooter and promotion
     * rows.
     */
    object Alerts : AccountIncentiveUiModel(
        titleResId = R.string.account_incentive_title_alerts,
        isSubtitleVisible = true,
        argumentList = listOf(
            AccountIncentiveArgumentUiModel(
                iconResId = R.drawable.ic_star,
                labelResId = R.string.account_incentive_argument_bookmark
            ),
            AccountIncentiveArgumentUiModel(
                iconResId = R.drawable.design_ic_kick_scooter,
                labelResId = R.string.account_incentive_argument_maas
            ),
            AccountIncentiveArgumentUiModel(
                iconResId = R.drawable.design_ic_promotion,
                labelResId = R.string.account_incentive_argument_advantage
            )
        )
    )

    /**
     * Only two rows: the alerting ring with save-bookmark, then promotion, with no kick scooter
     * row.
     */
    object KickScooter : AccountIncentiveUiModel(
        titleResId = R.string.account_incentive_title_kickscooter,
        isSubtitleVisible = true,
        argumentList = listOf(
            AccountIncentiveArgumentUiModel(
                iconResId = R.drawable.ic_alerting_ring,
                labelResId = R.string.account_incentive_argument_save_bookmark
            ),
            AccountIncentiveArgumentUiModel(
                iconResId = R.drawable.design_ic_promotion,
                labelResId = R.string.account_incentive_argument_advantage
            )
        )
    )

    /**
     * The only variant that hides the subtitle, with its own access title and three rows.
     */
    object NoFeature : AccountIncentiveUiModel(
        titleResId = R.string.account_incentive_title_access,
        isSubtitleVisible = false,
        argumentList = listOf(
            AccountIncentiveArgumentUiModel(
                iconResId = R.drawable.ic_alerting_ring,
                labelResId = R.string.account_incentive_argument_save_bookmark
            ),
            AccountIncentiveArgumentUiModel(
                iconResId = R.drawable.design_ic_kick_scooter,
                labelResId = R.string.account_incentive_argument_maas
            ),
            AccountIncentiveArgumentUiModel(
                iconResId = R.drawable.design_ic_promotion,
                labelResId = R.string.account_incentive_argument_advantage
            )
        )
    )
}
