/*
 * Serves as the launch screen: it holds the splash screen, sets up analytics consent, then lets
 * EntryPointViewModel decide where to go. Each decision arrives through redirectionLiveData. A
 * Prerequisite screen is started for a result, and its outcome either runs the decision again or
 * ends this activity. A Final destination is started directly and this activity finishes.
 */
package fr.galrotec.app.android.startup.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.app.android.startup.model.Redirection
import fr.galrotec.app.android.startup.viewmodel.EntryPointViewModel
import fr.galrotec.library.analytics.BatchSdkWrapper
import fr.galrotec.library.analytics.util.EntryPointTracer
import fr.galrotec.library.analytics.util.Tracer
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.privacy.data.IsPrivacyTrackingAnalytics
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class EntryPointActivity : Hilt_EntryPointActivity() {

    private val viewModel: EntryPointViewModel by viewModels()

    @Inject
    lateinit var batchSdkWrapper: BatchSdkWrapper

    @EntryPointTracer
    @Inject
    lateinit var entryPointTracer: Tracer

    @IsPrivacyTrackingAnalytics
    @Inject
    lateinit var isPrivacyTrackingAnalyticsPreference: BooleanPreference

    /**
     * Registered as a field, so the launcher exists before the activity is started, as result
     * launchers require. Any result code other than RESULT_OK finishes this activity without a
     * destination.
     */
    private val redirectLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            Timber.d("[STARTUP] onActivityResult")
            if (result.resultCode == Activity.RESULT_OK) {
                // The extra defaults to false, so a result with no data takes the normal redirect
                // path with the original launch intent.
                val isNewFeatureRedirection =
                    result?.data?.getBooleanExtra(
                        "EXTRA_NEW_FEATURE_REDIRECTION",
                        false,
                    ) ?: false
                if (isNewFeatureRedirection) {
                    viewModel.manageRedirectionFromNewFeature()
                } else {
                    viewModel.redirect(intent)
                }
            } else {
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keep the splash screen while we are 'deciding' what screen to show
        installSplashScreen().setKeepOnScreenCondition { true }
        super.onCreate(savedInstanceState)

        // One preference value drives both the SDK opt-in and the view model's consent tracking,
        // so the two agree.
        val privacy = isPrivacyTrackingAnalyticsPreference.get()
        batchSdkWrapper.optSdk(activity = this, optIn = privacy)
        viewModel.trackWithBatch(validatedConsent = privacy)

        viewModel.redirectionLiveData.observe(this) { redirection ->
            Timber.d("[STARTUP] Redirect to $redirection")
            when (redirection) {
                is Redirection.Prerequisite -> redirectLauncher.launch(redirection.intent)
                is Redirection.Final -> finishWithIntent(intent = redirection.intent)
            }
        }

        viewModel.redirect(intent)
    }

    /**
     * The startup tracer is stopped before the destination starts. Finishing removes this entry
     * point from the back stack.
     */
    private fun finishWithIntent(intent: Intent) {
        entryPointTracer.stop()
        startActivity(intent)
        finish()
    }
}
