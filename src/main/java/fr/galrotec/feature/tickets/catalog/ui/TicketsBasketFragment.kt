/*
 * Hosts the basket screen as Compose content, giving it basket navigation actions and a view model
 * scoped to this fragment. In onCreate it registers listeners for results published under the
 * onboarding and picture validation fragments' class names, so that each result either changes
 * navigation or is passed to the view model as an intent.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.tickets.account.ui.onboarding.TicketsAccountOnboardingFragment
import fr.galrotec.feature.tickets.account.ui.picture.TicketsAccountPictureValidationFragment
import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsBasketViewModel
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions
import fr.galrotec.library.core.android.extension.navigate
import timber.log.Timber

@AndroidEntryPoint
class TicketsBasketFragment : TicketsBasketFragmentBase() {
    private val viewModel by viewModels<TicketsBasketViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listen for the onboarding completion result using the Fragment Result API
        setFragmentResultListener(TicketsAccountOnboardingFragment::class.java.name) { _, bundle ->
            val shouldCompletionPhoto =
                bundle.getBoolean("SHOULD_COMPLETION_PHOTO")
            val isResultOk = bundle.getBoolean("IS_RESULT_OK")
            // Photo completion is checked first: if both flags are true, the user goes to the
            // picture screen and no success intent is sent.
            if (shouldCompletionPhoto) {
                navigate(
                    TicketsBasketFragmentDirections.toTakePictureFragment(true),
                )
            } else if (isResultOk) {
                viewModel.sendIntent(TicketsBasketViewModel.UiAction.AccountSuccessfullyCompleted)
            } else {
                // Reached when neither flag is true, which includes a bundle lacking both keys,
                // since getBoolean then returns false.
                findNavController().navigateUp()
            }
        }

        // Listen for the picture saved result using the Fragment Result API
        setFragmentResultListener(TicketsAccountPictureValidationFragment::class.java.name) { _, bundle ->
            if (!bundle.getBoolean("extra_picture_saved")) {
                Timber.d("Picture was not saved - going back to product")
                findNavController().navigateUp()
            } else viewModel.sendIntent(TicketsBasketViewModel.UiAction.PhotoSaved)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        RatpTheme {
            TicketsBasketRoute(
                TicketsNavigationActions(findNavController()).catalogProducts.basket,
                viewModel,
            )
        }
    }
}
