/*
 * Screen shown after a crash. It fills a text view with the stack trace from the launching intent,
 * and taps on the background show or hide that text when the view model allows it. Both back
 * controls open the entry point and close this screen.
 */
package fr.bramero.feature.crash.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.crash.databinding.ActivityCrashBinding
import fr.bramero.feature.crash.viewmodel.CrashViewModel
import fr.bramero.library.navigation.Intents

@AndroidEntryPoint
internal class CrashActivity : AppCompatActivity() {

    // region properties

    private val viewModel: CrashViewModel by viewModels()

    /**
     * Inflated on first access, which is setContentView in onCreate, so every later use gets the
     * same binding.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCrashBinding.inflate(layoutInflater)
    }

    // endregion

    // region private

    private fun navigateToEntryPoint() {
        startActivity(Intents.openEntryPoint(this))
        // Closing this activity keeps the crash screen out of the back stack behind the entry
        // point.
        finish()
    }

    // endregion

    // region private

    private fun toggleExceptionMessage() {
        // When this is false, taps leave the message's visibility as the layout set it.
        if (viewModel.exceptionMessageVisible) {
            binding.crashErrorMessage.visibility =
                if (binding.crashErrorMessage.isVisible) View.GONE else View.VISIBLE
        }
    }

    // endregion

    // region override

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The text is set whether or not it is shown, and it is null when the intent carries no
        // stack trace.
        binding.crashErrorMessage.text = viewModel.readThrowableFromIntent(intent)
        binding.crashBg.setOnClickListener {
            toggleExceptionMessage()
        }

        arrayOf(binding.crashBtnBack, binding.crashBackIcon).forEach { view ->
            view.setOnClickListener {
                navigateToEntryPoint()
            }
        }
    }

    // endregion

}
