/*
 * Shows a dismissible dialog that invites the user to log in or sign up. Both buttons launch the
 * same authentication contract with a different initial step, and the dialog closes once a result
 * comes back. The view model only records analytics events: one on each start and one per button
 * press.
 */
package fr.galrotec.feature.schedules.favorite.ui

import android.os.Bundle
import android.widget.ImageView

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.favorite.viewmodel.SchedulesAccountIncentiveDialogViewModel
import fr.galrotec.library.navigation.contract.Auth0AuthenticationContract
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.Auth0AuthenticationExtras
import fr.galrotec.library.navigation.extras.Auth0AuthenticationResult
import fr.galrotec.library.navigation.extras.Auth0AuthenticationStep
import fr.galrotec.library.navigation.extras.Auth0AuthenticationType

@AndroidEntryPoint
class SchedulesAccountIncentiveDialogFragment : BaseDialogFragment2() {

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is created; registering later throws.
     */
    private val authLauncher = registerForActivityResult(Auth0AuthenticationContract()) { result ->
        onAuthenticationResult(result)
    }

    private val viewModel: SchedulesAccountIncentiveDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)
        // FIT_CENTER scales the image to fit while keeping its aspect ratio.
        setCustomView(
            view = ImageView(context).also {
                it.setImageResource(R.drawable.design_ic_bonjour_ratp_account)
                it.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        )
        setTitle(getString(R.string.schedules_account_incentive_title))
        setDescription(getString(R.string.schedules_account_incentive_description))
        setOkText(getString(R.string.account_login))
        setCancelText(getString(R.string.account_signup))
        setCloseButtonEnabled(true)
        setOkClick { _, _ ->
            authLauncher.launch(
                Auth0AuthenticationExtras(
                    initialAuthenticationStep = Auth0AuthenticationStep.Login(authenticationType = Auth0AuthenticationType.LOGIN),
                    flow = AccountCompletionFlowExtra.Schedules
                )
            )
            viewModel.trackAccountCreationIncentiveLogin()
        }
        // The cancel button doubles as the sign-up action, so pressing it starts authentication in
        // signup mode rather than just closing; plain dismissal comes from the close button or
        // back press.
        setCancelClick { _, _ ->
            authLauncher.launch(
                Auth0AuthenticationExtras(
                    initialAuthenticationStep = Auth0AuthenticationStep.Login(authenticationType = Auth0AuthenticationType.SIGNUP),
                    flow = AccountCompletionFlowExtra.Schedules
                )
            )
            viewModel.trackAccountCreationIncentiveSignup()
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on each start, so the view event can be recorded more than once, for example after
        // coming back from the authentication screen.
        viewModel.trackAccountCreationIncentiveDialog()
    }

    /**
     * Whatever the result holds, the dialog is dismissed.
     */
    private fun onAuthenticationResult(@Suppress("unused") result: Auth0AuthenticationResult) {
        dismiss()
    }
}
