/*
 * Bundles the title, description, login-button text and image resources for a logout reason
 * screen, with one fixed singleton for each of two reasons: an invalid token and a failed
 * registration.
 */
package fr.galrotec.feature.account.management.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.feature.account.R

/**
 * Because the class is sealed and its subclasses are objects, each reason is one shared instance,
 * and a when over it can be exhaustive.
 */
sealed class LogoutReasonUiModel(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val loginRes: Int,
    @DrawableRes val imageRes: Int
) {
    object InvalidTokenUiModel : LogoutReasonUiModel(
        titleRes = R.string.account_forced_logout_title,
        descriptionRes = R.string.account_forced_logout_subtitle,
        loginRes = R.string.account_forced_logout_login_button,
        imageRes = R.drawable.img_forced_logout
    )

    object RegisterFailedUiModel : LogoutReasonUiModel(
        titleRes = R.string.account_register_failed_logout_title,
        descriptionRes = R.string.account_register_failed_logout_subtitle,
        loginRes = R.string.account_register_failed_logout_login_button,
        imageRes = R.drawable.img_register_failed_logout
    )
}
