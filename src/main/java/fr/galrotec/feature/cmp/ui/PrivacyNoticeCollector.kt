/*
 * Reacts to each Boolean from the fragment's view model: false reports a skip to the listener,
 * while true launches the notice through the host activity with a callback that reports a save.
 */
package fr.galrotec.feature.cmp.ui

import fr.galrotec.library.privacy.data.FragmentActivityReferenceImpl
import kotlinx.coroutines.flow.FlowCollector

internal class PrivacyNoticeCollector(private val fragment: PrivacyNoticeFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            fragment.interactionListener?.onPrivacyPreferencesSkipped()
            return
        }

        // With no activity attached, a true value does nothing, so neither save nor skip is
        // reported.
        fragment.activity?.let { host ->
            fragment.viewModel.launchPrivacyNotice(FragmentActivityReferenceImpl(host)) {
                notifyPreferencesSaved(fragment)
            }
        }
    }

    private fun notifyPreferencesSaved(fragment: PrivacyNoticeFragment) {
        fragment.interactionListener?.onPrivacyPreferencesSaved()
    }
}
