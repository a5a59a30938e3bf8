/*
 * Maps each logout reason to the title, description, login button text and image resources that a
 * logout screen shows, with one object per reason.
 */
package fr.bramero.feature.account.management.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import fr.bramero.feature.account.R

/**
 * Because the class is sealed, a when over it covers every case with just these two objects.
 * Constructor arguments go in the order title, description, login, image.
 */
sealed class LogoutReasonUiModel(@StringRes val titleRes: Int,
                                 @StringRes val descriptionRes: Int,
                                 @StringRes val loginRes: Int,
                                 @DrawableRes val imageRes: Int) {

  object InvalidTokenUiModel : LogoutReasonUiModel(
      R.string.account_forced_logout_title,
      R.string.account_forced_logout_subtitle,
      R.string.account_forced_logout_login_button,
      R.drawable.img_forced_logout
  )

  object RegisterFailedUiModel : LogoutReasonUiModel(
      R.string.account_register_failed_logout_title,
      R.string.account_register_failed_logout_subtitle,
      R.string.account_register_failed_logout_login_button,
      R.drawable.img_register_failed_logout
  )
}
