/*
 * Describes the three states of the account email validation screen as singleton objects, each
 * fixing a title string, an optional status icon and up to two actions. Each
 * AccountValidationAction pairs a label with a lambda that receives the Activity.
 * AccountValidationViewModel picks one object per status, and the screen builds the subtitle by
 * calling getSubtitle with a context and the email. The pending states offer opening the mail app
 * and continuing, while the validated state offers only continuing.
 */
package fr.galrotec.feature.account.management.ui.validation

import android.app.Activity
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.galrotec.feature.account.R
import fr.galrotec.library.navigation.navToEmail

/**
 * statusResId and secondaryValidationAction are null for states that have no icon or no second
 * action.
 */
sealed class AccountValidationUiModel(
    @StringRes val titleResId: Int,
    @DrawableRes val statusResId: Int?,
    val firstValidationAction: AccountValidationAction?,
    val secondaryValidationAction: AccountValidationAction?
) {

    object PendingEmailUiModel : AccountValidationUiModel(
        titleResId = R.string.account_pending_email_title,
        statusResId = null,
        firstValidationAction = AccountValidationAction(
            R.string.account_validation_action_open_mail,
            { activity -> activity.navToEmail() }
        ),
        secondaryValidationAction = AccountValidationAction(
            R.string.account_validation_action_next,
            { activity ->
                activity.setResult(Activity.RESULT_OK)
                // The result is set before finish so the caller receives RESULT_OK when this
                // screen closes.
                activity.finish()
            }
        )
    ) {

        override fun getSubtitle(context: Context, email: String?): String {
            // The email is passed as the format argument of the subtitle resource.
            return context.getString(R.string.account_pending_email_subtitle, email)
        }
    }

    object PendingEmailInTimeUiModel : AccountValidationUiModel(
        titleResId = R.string.account_pending_email_intime_title,
        statusResId = R.drawable.ic_status_warning,
        firstValidationAction = AccountValidationAction(
            R.string.account_validation_action_open_mail,
            { activity -> activity.navToEmail() }
        ),
        secondaryValidationAction = AccountValidationAction(
            R.string.account_validation_action_next,
            { activity ->
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        )
    ) {

        override fun getSubtitle(context: Context, email: String?): String {
            return context.getString(R.string.account_pending_email_intime_subtitle, email)
        }
    }

    object EmailValidatedUiModel : AccountValidationUiModel(
        titleResId = R.string.account_pending_email_ok_title,
        statusResId = R.drawable.ic_status_good,
        firstValidationAction = AccountValidationAction(
            R.string.account_validation_action_next,
            { activity ->
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        ),
        secondaryValidationAction = null
    ) {

        override fun getSubtitle(context: Context, email: String?): String {
            // The email is ignored here because the validated subtitle takes no format argument.
            return context.getString(R.string.account_pending_email_ok_subtitle)
        }
    }

    /**
     * Each state supplies its own subtitle, which may or may not embed the email.
     */
    abstract fun getSubtitle(context: Context, email: String?): String
}
