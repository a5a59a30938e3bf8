/*
 * Shows the audience measure screen inside a fragment by returning a ComposeView as its view. The
 * Hilt-generated base class handles injection.
 */
package fr.galrotec.feature.menu.bonjour.audience.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.compose.content
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme

/**
 * Fragment showing the audience measure screen
 */
@AndroidEntryPoint
internal class MenuFragment : Hilt_MenuFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content {
        // Wraps the screen in the app theme so that its typography and spacing resolve.
        RatpTheme {
            AudienceMeasureScreen {
                // Sends the screen's back action through the activity dispatcher, so it runs the
                // same callbacks as system back.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
