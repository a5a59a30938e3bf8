/*
 * Hosts the route screen as a Compose fragment. newInstance stores an optional destination point
 * in the arguments bundle. onCreateView reads that point back inside RatpTheme and passes it, or
 * null, to RouteBaseScreen.
 */
package fr.galrotec.feature.itineraries.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.compose.content
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.domain.itineraries.model.RouteSearchPoint

@AndroidEntryPoint
class RouteFragment : Hilt_RouteFragment() {
    companion object {
        private const val DESTINATION_POINT_ARG = "argument_destination_point"

        fun newInstance(destination: RouteSearchPoint? = null): RouteFragment =
            RouteFragment().apply {
                // A null destination leaves arguments unset, so DestinationContent then gets null
                // from arguments?.let and RouteBaseScreen receives no destination.
                destination?.let { arguments = bundleOf(DESTINATION_POINT_ARG to it) }
            }

        @Composable
        private fun RouteFragmentContent(fragment: RouteFragment) {
            RatpTheme {
                DestinationContent(fragment)
            }
        }

        @Composable
        private fun DestinationContent(fragment: RouteFragment) {
            val destination = fragment.arguments?.let {
                // API 33 and above use the typed getParcelable overload, and older versions fall
                // back to the deprecated untyped one; both yield null when the key is absent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(DESTINATION_POINT_ARG, RouteSearchPoint::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<RouteSearchPoint>(DESTINATION_POINT_ARG)
                }
            }
            RouteBaseScreen(destination)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content {
        // The fragment itself is passed so the composable can read its arguments bundle.
        RouteFragmentContent(this)
    }
}
