package fr.galrotec.feature.cmp.ui

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.cmp.R
import fr.galrotec.feature.cmp.viewmodel.PrivacyViewModel
import fr.galrotec.library.design.extension.setStatusBarFlagFullScreen
import fr.galrotec.library.design.extension.setStatusBarLight
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.privacy.data.ActivityReferenceImpl
import fr.galrotec.library.privacy.data.FragmentActivityReferenceImpl
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Activité hébergeant le flux CMP
 */
@AndroidEntryPoint
class PrivacyActivity : Hilt_PrivacyActivity(R.layout.activity_privacy), PrivacyNoticeFragment.InteractionListener {
    /**
     * Injection du manager de navigation entre écrans
     */
    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * ViewModel associé à la fenêtre, qui gère les traceurs audience et l'écran de consentement.
     */
    private val viewModel by viewModels<PrivacyViewModel>()

    /**
     * Conteneur de fragment où afficher les vues successives du flux
     */
    private lateinit var contentContainer: FragmentContainerView

    /**
     * Vrai si seul l'écran des finalités doit être affiché, null si l'intent n'a pas d'extras
     */
    private val isPurposesScreenOnly: Boolean? by lazy {
        // getBoolean yields false when extras exist but lack this key, so null means only that the
        // intent carried no extras at all.
        intent.extras?.getBoolean("extra_open_purposes_screen_only")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentContainer = findViewById(R.id.privacy_container)
        setupStatusBar()

        // updateAudience must never emit null here: the !! would throw.
        viewModel.updateAudience.observe(this) { isAllowed ->
            viewModel.updateAudienceTracking(ActivityReferenceImpl(this), enabled = isAllowed!!)
        }

        // Skipped on recreation, since the fragment manager restores its own fragments and adding
        // the notice again would stack a second copy.
        if (savedInstanceState == null) {
            // Afficher l'écran des finalités seul, ou sinon la notice de confidentialité
            if (isPurposesScreenOnly == true) {
                lifecycleScope.launch {
                    // The block is cancelled on leaving RESUMED and starts again on each return to
                    // it, so launchConsentScreen can run once per resume.
                    repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        launch {
                            viewModel.launchConsentScreen(FragmentActivityReferenceImpl(this@PrivacyActivity)) {
                                closeWithTransition()
                            }
                        }
                    }
                }
            } else {
                showPrivacyNotice()
            }
        }
    }

    /**
     * Configure l'apparence de la status bar
     */
    private fun setupStatusBar() {
        with(window) {
            setStatusBarFlagFullScreen()
            setStatusBarLight(isLight = false)
            // Transparent colour with the full-screen flag lets the content draw behind the status
            // bar.
            statusBarColor = Color.TRANSPARENT
        }
    }

    override fun onPrivacyPreferencesSaved() {
        closeWithTransition()
    }

    override fun onPrivacyPreferencesSkipped() {
        closeWithTransition()
    }

    /**
     * Termine l'activité, avec une animation de sortie si seul l'écran des finalités a été affiché.
     */
    private fun closeWithTransition() {
        // The result must be set before finish() for the caller to receive it.
        setResult(RESULT_OK)
        finish()
        if (isPurposesScreenOnly == true) {
            // Called right after finish() so it replaces this activity's exit animation; null or
            // false keeps the default one.
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out)
        }
    }

    /**
     * Affiche la vue PrivacyNoticeFragment dans le conteneur de l'activité
     */
    private fun showPrivacyNotice() {
        navigationManager.replaceFragment(
            activity = this,
            containerId = contentContainer.id,
            fragment = PrivacyNoticeFragment.newInstance(),
        )
    }
}
