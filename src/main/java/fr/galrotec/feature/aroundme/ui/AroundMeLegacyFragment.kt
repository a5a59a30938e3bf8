/*
 * Same wrapper as AroundMeFragment, but it shows AroundMeLegacyBaseScreen. newInstance stores an
 * optional search query in the arguments, and onCreateView reads it and passes it to that screen
 * inside RatpTheme. It keeps its own private key constant with the same string value, so a change
 * to one key does not reach the other.
 */
package fr.galrotec.feature.aroundme.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import fr.galrotec.designcompose.theme.RatpTheme

class AroundMeLegacyFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content {
        // Null when the fragment was created without newInstance or with no query.
        val searchQuery = arguments?.getString(ARG_SEARCH_QUERY)
        RatpTheme {
            AroundMeLegacyBaseScreen(searchQuery)
        }
    }

    companion object {
        private const val ARG_SEARCH_QUERY = "extra_search_query"

        fun newInstance(
            searchQuery: String? = null
        ): AroundMeLegacyFragment = AroundMeLegacyFragment().apply {
            arguments = bundleOf(
                ARG_SEARCH_QUERY to searchQuery
            )
        }
    }
}
