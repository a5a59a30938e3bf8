/*
 * Pairs each forced-logout cause with the title, description, login-button text and image
 * resources a screen shows for it, as two fixed data-object variants.
 */
package fr.galrotec.feature.account.management.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.feature.account.R

sealed class ForceLogoutReasonUiModel(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val loginRes: Int,
    @DrawableRes val imageRes: Int
) {
    /**
     * Being a data object, it compares equal to itself and prints its name.
     */
    data object InvalidTokenUiModel : ForceLogoutReasonUiModel(
        titleRes = R.string.account_forced_logout_title,
        descriptionRes = R.string.account_forced_logout_subtitle,
        loginRes = R.string.account_forced_logout_login_button,
        imageRes = R.drawable.img_forced_logout
    )

    /**
     * Uses the register-failed strings and image in place of the invalid-token ones.
     */
    data object RegisterFailedUiModel : ForceLogoutReasonUiModel(
        titleRes = R.string.account_register_failed_logout_title,
        descriptionRes = R.string.account_register_failed_logout_subtitle,
        loginRes = R.string.account_register_failed_logout_login_button,
        imageRes = R.drawable.img_register_failed_logout
    )
}
