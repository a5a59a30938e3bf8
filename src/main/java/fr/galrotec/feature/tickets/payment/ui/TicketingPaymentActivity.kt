/*
 * Hosts the ticket payment flow and swaps fragments into a single content container. onCreate
 * requires a transaction, an email and a basket from the intent extras and throws without them. It
 * restores saved view-model state, then observes three view-model streams: the current step, which
 * picks a screen; prepared payment info, which opens a web view; and payment errors, which open
 * the error screen. An auth-token helper either starts login or, once the user is authenticated
 * again, resumes according to the last stored error status. View-model state goes into the
 * saved-instance bundle and is restored on recreation before the observers attach.
 */
package fr.galrotec.feature.tickets.payment.ui

import fr.galrotec.feature.tickets.common.ui.TicketingBaseActivity

import androidx.fragment.app.FragmentActivity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.calvevel.account.service.AuthenticationService
import com.calvevel.account.utils.extension.AuthenticationServiceUtils
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper.TicketsInvalidAuthState
import fr.galrotec.feature.tickets.common.tracker.TicketsEcommerceTransaction
import fr.galrotec.feature.tickets.common.utils.isDemat
import fr.galrotec.feature.tickets.payment.model.TicketingPaymentErrorStatus
import fr.galrotec.feature.tickets.payment.model.TicketingPaymentStep
import fr.galrotec.feature.tickets.payment.model.TicketsPaymentUiModel
import fr.galrotec.feature.tickets.payment.viewmodel.TicketingPaymentViewModel
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.tickets.data.payment.model.TicketingBasket
import fr.galrotec.library.tickets.data.payment.model.TicketsPaymentInfo
import javax.inject.Inject
import timber.log.Timber

/**
 * A null activity is a no-op, which suits fragments whose activity may already be gone. Otherwise
 * it sets result code 11 and finishes.
 */
internal fun FragmentActivity?.quitPurchase() {
    this?.also {
        it.setResult(11)
        it.finish()
    }
}

/**
 * Same null handling as quitPurchase, but it finishes with result code 12.
 */
internal fun FragmentActivity?.retryPurchase() {
    this?.also {
        it.setResult(12)
        it.finish()
    }
}

@AndroidEntryPoint
internal class TicketingPaymentActivity : TicketingBaseActivity(R.layout.activity_ticketing_payment) {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    internal lateinit var ticketsInvalidAuthTokenHelper: TicketsInvalidAuthTokenHelper

    @Inject
    lateinit var authenticationService: AuthenticationService

    private val viewModel by viewModels<TicketingPaymentViewModel>()

    /**
     * The flag is read from the intent once, on first use, and then passed into the arguments of
     * the preparation, confirmation and error fragments.
     */
    private val isDemat by lazy { intent.isDemat() }

    /**
     * Assigned in onCreate and used in every onResume, which always runs after onCreate.
     */
    private lateinit var loginLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the window resize when the soft keyboard opens, so the content, including the
        // payment web view, stays reachable.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        viewModel.apply {
            // A missing transaction fails immediately with IllegalStateException, before any other
            // setup or observer registration.
            ecommerceTransaction = intent.getParcelableExtra<TicketsEcommerceTransaction>("TICKETS_EXTRA_ECOMMERCE_TRANSACTION")
                ?: throw IllegalStateException("Parameter 'EXTRA_TICKETING_ECOMMERCE_TRANSACTION' is required")

            // Saved state is restored only when the activity is recreated. Email and basket are
            // read from the intent again below on every creation.
            savedInstanceState?.let {
                restore(it)
            }

            val email = intent.getStringExtra("TICKETS_EXTRA_PAYMENT_EMAIL")
            val basket = intent.getParcelableExtra<TicketingBasket>("TICKETS_EXTRA_PAYMENT_BASKET")
            // Both extras are required; if either is missing, onCreate throws
            // IllegalArgumentException.
            if (email == null || basket == null) {
                throw IllegalArgumentException("[Tickets] Can not open payment without email and basket")
            }
            this.email = email
            this.basket = basket

            // Observers are attached only after every input is set, so the first emission,
            // including the replayed current step after recreation, sees a fully set-up view
            // model.
            currentPageLiveData.observe(this@TicketingPaymentActivity) { redirectPage(it) }
            paymentLiveData.observe(this@TicketingPaymentActivity) { onPreparePayment(it) }
            paymentError.observe(this@TicketingPaymentActivity) { onPaymentError(it) }
        }

        // The returned launcher is kept so that onResume can prepare login with it.
        loginLauncher = AuthenticationServiceUtils.registerForLogin(authenticationService, this)

        // REDIRECT_TO_AUTHENTICATION starts login. AUTHENTICATED resumes the flow from the last
        // payment error. Every other state is ignored.
        ticketsInvalidAuthTokenHelper.invalidAuthState.observe(this) {
            when (it) {
                TicketsInvalidAuthState.REDIRECT_TO_AUTHENTICATION -> {
                    redirectToLogin()
                }
                TicketsInvalidAuthState.AUTHENTICATED -> {
                    handlePaymentErrorStatus()
                }
                else -> Unit
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so login is prepared again whenever the user returns to this
        // screen.
        AuthenticationServiceUtils.prepareForLogin(authenticationService, loginLauncher)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the view-model state that onCreate passes to restore on recreation.
        viewModel.save(outState)
    }

    /**
     * Steps not listed here leave the current fragment in place.
     */
    private fun redirectPage(step: TicketingPaymentStep) {
        when (step) {
            TicketingPaymentStep.STEP_PREPARATION -> showPreparationStep()
            TicketingPaymentStep.STEP_CONFIRMATION -> showConfirmation()
            TicketingPaymentStep.STEP_USER_CANCELLED_ORDER -> showUserCancelledOrder()
            TicketingPaymentStep.STEP_CANCELLATION_ERROR -> showCancellationError()
            else -> { /* nothing to do */ }
        }
    }

    /**
     * Loading shows nothing new. Error is turned into an ask-payment error through the view model,
     * which then drives paymentError. Both the GET and the POST variants open the payment web
     * view.
     */
    private fun onPreparePayment(paymentUiModel: TicketsPaymentUiModel) {
        when (paymentUiModel) {
            is TicketsPaymentUiModel.Loading -> { /* do nothing */ }
            is TicketsPaymentUiModel.Error -> { viewModel.onAskPaymentError() }
            is TicketsPaymentUiModel.PaymentInfoWithGet -> {
                showPaymentWebView(paymentUiModel.paymentInfo)
            }
            is TicketsPaymentUiModel.PaymentInfoWithPost -> {
                showPaymentWebView(paymentUiModel.paymentInfo)
            }
        }
    }

    private fun showConfirmation() {
        // Any navigation failure is rethrown as a RuntimeException that records the lifecycle
        // state, so the crash still happens but carries that context.
        try {
            navigationManager.replaceFragment(
                this,
                R.id.ticketing_payment_content,
                TicketingPaymentConfirmationFragment().apply {
                    arguments = TicketingPaymentConfirmationFragment.setIsDemat(isDemat)
                }
            )
        } catch (ex: Exception) {
            throw RuntimeException("NavigationManager crash in TicketingPaymentActivity from lifecycle state `${this@TicketingPaymentActivity.lifecycle.currentState}`", ex)
        }
    }

    private fun showCancellationError() {
        navigationManager.replaceFragmentWithDefaultAnimation(
            this,
            R.id.ticketing_payment_content,
            TicketingPaymentCancellationErrorFragment()
        )
    }

    private fun showUserCancelledOrder() {
        navigationManager.replaceFragmentWithDefaultAnimation(
            this,
            R.id.ticketing_payment_content,
            TicketingPaymentUserCancelledOrderFragment()
        )
    }

    /**
     * The status is only logged here, and the error screen is shown in every case, even for a null
     * status.
     */
    private fun onPaymentError(status: TicketingPaymentErrorStatus?) {
        when (status) {
            TicketingPaymentErrorStatus.ASK_PAYMENT_ERROR -> Timber.d("[Tickets] Ask payment error")
            TicketingPaymentErrorStatus.CONFIRM_PAYMENT_ERROR -> Timber.d("[Tickets] Confirmation payment error, can retry")
            TicketingPaymentErrorStatus.CONFIRM_PAYMENT_ERROR_MAX_RETRIES -> Timber.d("[Tickets] Confirmation payment error, max retries limit")
            TicketingPaymentErrorStatus.CONFIRM_PAYMENT_ERROR_NO_RETRY -> Timber.d("[Tickets] Confirmation payment error")
            null -> { /* do nothing */ }
        }
        showPaymentError(status)
    }

    private fun showPreparationStep() {
        navigationManager.replaceFragmentWithDefaultAnimation(
            this,
            R.id.ticketing_payment_content,
            TicketingPaymentPreparationFragment().apply {
                arguments = TicketingPaymentPreparationFragment.setIsDemat(isDemat)
            },
            false
        )
    }

    private fun showPaymentWebView(paymentInfo: TicketsPaymentInfo) {
        // The GET variant needs only the redirect URL. The POST variant also passes the encoded
        // form data for the web view to submit.
        val paymentWebViewFragment = when (paymentInfo) {
            is TicketsPaymentInfo.TicketsGetPaymentInfo -> {
                TicketingPaymentWebViewFragment.newInstance(paymentInfo.redirectUrl)
            }
            is TicketsPaymentInfo.TicketsPostPaymentInfo -> {
                TicketingPaymentWebViewFragment.newInstance(
                    redirectUrl = paymentInfo.redirectUrl,
                    encodedPostData = paymentInfo.encodedPostData
                )
            }
        }
        navigationManager.replaceFragmentWithDefaultAnimation(
            this,
            R.id.ticketing_payment_content,
            paymentWebViewFragment,
            false
        )
        // The view model is told only after the web-view fragment has been put in place.
        viewModel.onDisplayPaymentTransaction()
    }

    private fun showPaymentError(paymentErrorStatus: TicketingPaymentErrorStatus?) {
        navigationManager.replaceFragmentWithDefaultAnimation(
            this,
            R.id.ticketing_payment_content,
            TicketingPaymentErrorFragment().apply {
                arguments = TicketingPaymentErrorFragment.errorExtras(paymentErrorStatus, isDemat)
            },
            false
        )
        // The view model is told only after the error fragment has been put in place.
        viewModel.onDisplayPaymentError()
    }

    private fun redirectToLogin() {
        viewModel.startLogin()
    }

    /**
     * Decides where to resume after re-authentication, based on the last payment error. For
     * example, CONFIRM_PAYMENT_ERROR goes back to payment confirmation, while the two terminal
     * confirmation errors end the flow with result code 11 through quitPurchase.
     */
    private fun handlePaymentErrorStatus() {
        val errorStatus = viewModel.paymentError.value
        when (errorStatus) {
            TicketingPaymentErrorStatus.ASK_PAYMENT_ERROR ->
                viewModel.onDisplayPreparePayment()
            TicketingPaymentErrorStatus.CONFIRM_PAYMENT_ERROR ->
                viewModel.onDisplayConfirmPayment()
            TicketingPaymentErrorStatus.CONFIRM_PAYMENT_ERROR_MAX_RETRIES,
            TicketingPaymentErrorStatus.CONFIRM_PAYMENT_ERROR_NO_RETRY ->
                quitPurchase()
            else -> {
                // With no stored error the activity simply finishes, without setting a result
                // here.
                Timber.d("Missing error status")
                finish()
            }
        }
    }
}
