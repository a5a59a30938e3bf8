/*
 * Builds the Intents that open ticket-related web pages and the account-edit redirect screen.
 * Sales terms, account deletion and the issue form go through CommonIntents.openWeb with a title
 * resource and a theme. Account editing opens either a custom tab built by the injected provider
 * or RedirectEditAccountActivity carrying the URL as an extra.
 */
package fr.galrotec.feature.tickets.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.calvevel.account.utils.customtab.CustomTabIntentProvider
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.ui.RedirectEditAccountActivity
import fr.galrotec.library.navigation.CommonIntents
import fr.galrotec.library.navigation.extras.WebExtras
import javax.inject.Inject

class TicketsIntents @Inject constructor(
    private val customTabIntentProvider: CustomTabIntentProvider
) {
    internal fun openNavigoSalesTerms(context: Context, navigoCgvuUrl: String): Intent {
        return CommonIntents.openWeb(
            context = context,
            extras = WebExtras(
                url = navigoCgvuUrl,
                titleId = R.string.navigo_cgvu_webview_title,
                themeId = R.style.Theme_Idfm
            )
        )
    }

    internal fun openTicketsAccountDeletion(context: Context, ticketsDeleteAccountUrl: String): Intent {
        return CommonIntents.openWeb(
            context = context,
            extras = WebExtras(
                url = ticketsDeleteAccountUrl,
                titleId = R.string.settings_navigo_connect_account_title,
                themeId = R.style.Theme_Idfm
            )
        )
    }

    internal fun openTicketsEditAccountWebView(url: String): Intent {
        val customTabsIntent = customTabIntentProvider.buildCustomTabsIntent(url)

        // Takes the Intent held by the custom tab, sets its data to the URL and returns that
        // Intent rather than the CustomTabsIntent, so callers start it like any other Intent.
        return customTabsIntent.intent.apply {
            data = Uri.parse(url)
        }
    }

    internal fun openTicketsManagementEdit(context: Context, url: String): Intent {
        return Intent(context, RedirectEditAccountActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses an existing RedirectEditAccountActivity in the
            // task, finishing activities above it and delivering this Intent to it instead of
            // stacking a new copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }.putExtra("idfm_edit_account_url_key", url)
    }

    companion object {
        fun openReportIssueTypeform(context: Context, targetUrl: String): Intent {
            return CommonIntents.openWeb(
                context = context,
                extras = WebExtras(
                    url = targetUrl,
                    titleId = R.string.tickets_technical_feedback_button_text,
                    themeId = R.style.Theme_Ratp_NewBlue
                )
            )
        }

        /**
         * Builds the same Intent as the instance method, for callers without a TicketsIntents
         * instance.
         */
        fun openTicketsManagementEdit(context: Context, url: String): Intent {
            return Intent(context, RedirectEditAccountActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }.putExtra("idfm_edit_account_url_key", url)
        }
    }
}
