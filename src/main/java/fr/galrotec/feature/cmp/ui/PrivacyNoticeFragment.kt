/*
 * Hosts the privacy notice screen. On attach it blocks back navigation and takes the activity as
 * listener if it implements InteractionListener. Once the view exists, it records a screen view
 * and, while resumed, feeds the view model's initFlow into a PrivacyNoticeCollector. That
 * collector reports back through interactionListener.
 */
package fr.galrotec.feature.cmp.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.cmp.R
import fr.galrotec.feature.cmp.tracker.PrivacyTracker
import fr.galrotec.feature.cmp.viewmodel.PrivacyNoticeViewModel
import fr.galrotec.library.core.android.extension.launchWhenResumed
import javax.inject.Inject

@AndroidEntryPoint
class PrivacyNoticeFragment : Hilt_PrivacyNoticeFragment(R.layout.fragment_privacy) {
    internal val viewModel by viewModels<PrivacyNoticeViewModel>()

    @Inject
    lateinit var privacyTracker: PrivacyTracker

    /**
     * Set only in onAttach and cleared in onDetach, so it is null while detached or when the host
     * lacks the interface; callers use safe calls.
     */
    internal var interactionListener: InteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let { host ->
            // Swallow back presses while the privacy notice is shown.
            host.onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {}
                },
            )
            if (host is InteractionListener) {
                interactionListener = host
            }
        }
    }

    override fun onDetach() {
        interactionListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchWhenResumed {
            viewModel.initFlow.collect(PrivacyNoticeCollector(this@PrivacyNoticeFragment))
        }

        trackScreenView()
    }

    private fun trackScreenView() {
        privacyTracker.trackPrivacyScreenView()
    }

    interface InteractionListener {
        fun onPrivacyPreferencesSaved()
        fun onPrivacyPreferencesSkipped()
    }

    companion object {
        fun newInstance() = PrivacyNoticeFragment()
    }
}
