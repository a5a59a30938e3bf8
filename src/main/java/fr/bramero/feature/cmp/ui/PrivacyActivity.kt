/*
 * Hosts the consent flow. It either shows the first-layer fragment or, when the launching intent
 * asks for purposes only, goes straight to the purposes screen through PrivacyPurposesContract.
 * Accept all, deny all, a purposes result and a consent change reported by PrivacyViewModel all
 * end in finishWithResult, which returns RESULT_OK. The result launcher is registered in onCreate,
 * and the first screen is chosen only on a fresh start.
 */
package fr.bramero.feature.cmp.ui

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.launch
import androidx.activity.viewModels
import androidx.fragment.app.FragmentContainerView
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.cmp.R
import fr.bramero.feature.cmp.viewmodel.PrivacyViewModel
import fr.bramero.library.design.extension.setStatusBarFlagFullScreen
import fr.bramero.library.design.extension.setStatusBarLight
import fr.bramero.library.navigation.NavigationManager
import fr.bramero.library.privacy.data.repository.PrivacyUpdateListener
import javax.inject.Inject

@AndroidEntryPoint
class PrivacyActivity : Hilt_PrivacyActivity(R.layout.activity_privacy),
    PrivacyFirstLayerFragment.InteractionListener, PrivacyUpdateListener {
    @Inject lateinit var navigationManager: NavigationManager
    @Inject lateinit var privacyPurposesContract: PrivacyPurposesContract
    private lateinit var purposesPrivacyLauncher: ActivityResultLauncher<Void?>
    private lateinit var contentContainer: FragmentContainerView
    private val viewModel: PrivacyViewModel by viewModels()
    /**
     * Read on first use rather than at construction. It is null when the intent carries no extras,
     * and the == true checks treat that the same as false.
     */
    private val openPurposesScreenOnlyFlag = lazy {
        intent.extras?.getBoolean("extra_open_purposes_screen_only")
    }

    private fun setupStatusBar() = with(window) {
        setStatusBarFlagFullScreen()
        setStatusBarLight(isLight = false)
        @Suppress("DEPRECATION")
        statusBarColor = Color.TRANSPARENT
    }

    private fun isOpenPurposesScreenOnly() = openPurposesScreenOnlyFlag.value

    /**
     * The accepted flag is ignored: whatever the purposes screen returned, this activity finishes
     * with RESULT_OK.
     */
    private fun onPurposesResult(accepted: Boolean) =
        finishWithResult()

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()

        //  déclenchement de la transition en cas d'ouverture directe de l'écran des finalités
        if (isOpenPurposesScreenOnly() == true) {
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out)
        }
    }

    private fun showFirstLayer() =
        navigationManager.replaceFragment(
            this, contentContainer.id, PrivacyFirstLayerFragment.newInstance()
        )

    private fun launchPurposesScreen() {
        // déclenchement de la transition en cas d'ouverture directe de l'écran des finalités
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out)

        purposesPrivacyLauncher.launch()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here because result launchers must be registered before the activity is
        // started. The callback receives true only when the purposes screen returned RESULT_OK.
        purposesPrivacyLauncher = registerForActivityResult(privacyPurposesContract) {
            onPurposesResult(accepted = it)
        }
        contentContainer = findViewById(R.id.privacy_container)
        setupStatusBar()

        viewModel.consentChangedLiveData.observe(this) { onUserPrivacyValidated() }
        // Passes each emitted audience value, together with this activity, back to the ViewModel
        // to apply.
        viewModel.updateAudience.observe(this) { viewModel.updateAudienceTracking(this, it) }

        // Skipped on recreation, so the restored fragment state is kept instead of being replaced
        // and the purposes screen is not launched a second time.
        if (savedInstanceState == null) {
            if (isOpenPurposesScreenOnly() == true) {
                launchPurposesScreen()
            } else {
                showFirstLayer()
            }
        }
    }

    override fun onAcceptAllClicked() =
        finishWithResult()

    /**
     * Customization does not finish the activity from this listener, unlike the accept and deny
     * actions.
     */
    override fun onCustomizedClicked() {
        /* no-op */
    }

    override fun onDenyAllClicked() =
        finishWithResult()

    override fun onUserPrivacyValidated() =
        finishWithResult()
}
