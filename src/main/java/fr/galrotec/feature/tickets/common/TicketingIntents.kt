/*
 * Builds the Intents the ticketing feature uses to leave the current screen: in-app web pages for
 * terms, account deletion and issue reporting, the payment activity with the purchase data as
 * extras, and a custom tab for account management. Web pages go through CommonIntents.openWeb with
 * a WebExtras holding the URL, a title string resource and a theme. Only the management-edit
 * method uses the injected custom-tab provider. The issue-report helper needs no injected state,
 * so it sits in the companion and can be called without an instance. Every method only builds an
 * Intent; the caller must start it.
 */
package fr.galrotec.feature.tickets.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.calvevel.account.utils.customtab.CustomTabManagerProvider
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.tracker.TicketsEcommerceTransaction
import fr.galrotec.feature.tickets.common.utils.setDemat
import fr.galrotec.feature.tickets.payment.ui.TicketingPaymentActivity
import fr.galrotec.library.navigation.CommonIntents
import fr.galrotec.library.navigation.extras.WebExtras
import fr.galrotec.library.tickets.data.payment.model.TicketingBasket
import javax.inject.Inject

class TicketingIntents @Inject constructor(
    private val customTabManagerProvider: CustomTabManagerProvider
) {

    /**
     * Sales terms and general terms differ only in URL and title string; both use the Idfm theme.
     */
    internal fun openNavigoSalesTerms(context: Context, navigoCgvuUrl: String): Intent {
        return CommonIntents.openWeb(
            context,
            WebExtras(
                navigoCgvuUrl,
                R.string.navigo_cgvu_webview_title,
                R.style.Theme_Idfm
            )
        )
    }

    internal fun openNavigoTerms(context: Context, navigoCguUrl: String): Intent {
        return CommonIntents.openWeb(
            context,
            WebExtras(
                navigoCguUrl,
                R.string.navigo_cgu_webview_title,
                R.style.Theme_Idfm
            )
        )
    }

    /**
     * The receiving activity must read these extras with the same key strings. The basket and
     * transaction reach putExtra only through its Parcelable or Serializable overloads, so their
     * types must fit one of them.
     */
    internal fun openPayment(
        context: Context,
        isDemat: Boolean,
        email: String,
        ticketingBasket: TicketingBasket,
        ticketingEcommerceTransaction: TicketsEcommerceTransaction
    ): Intent {
        return Intent(context, TicketingPaymentActivity::class.java).apply {
            setDemat(isDemat)
            putExtra("TICKETS_EXTRA_PAYMENT_EMAIL", email)
            putExtra("TICKETS_EXTRA_PAYMENT_BASKET", ticketingBasket)
            putExtra("TICKETS_EXTRA_ECOMMERCE_TRANSACTION", ticketingEcommerceTransaction)
        }
    }

    internal fun openTicketingAccountDeletion(context: Context, ticketingDeleteAccountUrl: String): Intent {
        return CommonIntents.openWeb(
            context,
            WebExtras(
                ticketingDeleteAccountUrl,
                R.string.settings_navigo_connect_account_title,
                R.style.Theme_Idfm
            )
        )
    }

    /**
     * Parses the URL once for the tab builder and again to set it as the built intent's data.
     */
    internal fun openTicketingManagementEdit(url: String): Intent {
        return customTabManagerProvider.customTabManager.createTabBuilder(Uri.parse(url))
            .build().intent.apply {
                data = Uri.parse(url)
            }
    }

    companion object {

        /**
         * Unlike the other web pages, this one uses the Ratp_NewBlue theme and the feedback button
         * text as its title.
         */
        fun openReportIssueTypeform(context: Context, targetUrl: String): Intent {
            return CommonIntents.openWeb(
                context,
                WebExtras(
                    targetUrl,
                    R.string.tickets_technical_feedback_button_text,
                    R.style.Theme_Ratp_NewBlue
                )
            )
        }
    }
}
