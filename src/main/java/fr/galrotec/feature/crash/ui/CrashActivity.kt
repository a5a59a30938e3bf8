/*
 * Shows a crash screen: the stack trace carried by the launching intent is read through
 * CrashViewModel into a message view. Tapping the background toggles that message only when the
 * view model allows it. Either back control starts the app's entry point and closes this screen.
 */
package fr.galrotec.feature.crash.ui

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.crash.databinding.ActivityCrashBinding
import fr.galrotec.feature.crash.viewmodel.CrashViewModel
import fr.galrotec.library.design.extension.setSystemGesturesInsetBottomPaddingConsumed
import fr.galrotec.library.navigation.Intents

@AndroidEntryPoint
internal class CrashActivity : CrashActivityBase() {

    private val viewModel: CrashViewModel by viewModels()
    /**
     * Inflated on first access in onCreate; NONE skips locking because it is only touched from
     * lifecycle and click callbacks.
     */
    private val viewBinding: ActivityCrashBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCrashBinding.inflate(layoutInflater)
    }

    /**
     * finish() runs after the new activity starts, so the crash screen leaves the back stack
     * instead of staying under the entry point.
     */
    private fun openEntryPointAndFinish() {
        startActivity(Intents.openEntryPoint(this))
        finish()
    }

    private fun toggleExceptionMessage() {
        // When exceptionMessageVisible is false, taps do nothing and the message keeps the
        // visibility set by the layout.
        if (viewModel.exceptionMessageVisible) {
            viewBinding.crashErrorMessage.visibility =
                if (viewBinding.crashErrorMessage.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    private fun onBgClick(view: View) {
        toggleExceptionMessage()
    }

    private fun onBackClick(view: View) {
        openEntryPointAndFinish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        enableEdgeToEdge()
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }
        window.decorView.setSystemGesturesInsetBottomPaddingConsumed()

        setContentView(viewBinding.root)

        // Affichage du throwable
        viewBinding.crashErrorMessage.text = viewModel.readThrowableFromIntent(intent)

        viewBinding.crashBg.setOnClickListener(this::onBgClick)
        // The button and the icon share one handler, so either one gives the same restart.
        listOf(viewBinding.crashBtnBack, viewBinding.crashBackIcon).forEach { v ->
            v.setOnClickListener(this::onBackClick)
        }
    }
}
