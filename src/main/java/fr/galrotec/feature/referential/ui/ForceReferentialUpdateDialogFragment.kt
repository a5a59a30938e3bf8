/*
 * Builds a dialog whose message is the changelog passed to newInstance. Restart launches the app's
 * launch activity in a fresh task and finishes the current task's activities; Later only
 * dismisses.
 */
package fr.galrotec.feature.referential.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.referential.R

/**
 * Tells the user that a new stop database was installed, with its changelog, and offers to restart
 * the app so that it is used at once.
 */
@AndroidEntryPoint
class ForceReferentialUpdateDialogFragment : Hilt_ForceReferentialUpdateDialogFragment() {

    /**
     * requireArguments throws if the fragment was not made by newInstance; a missing changelog
     * gives an empty message.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.referential_force_update_title)
            .setMessage(requireArguments().getString(ARG_CHANGELOG).orEmpty())
            .setPositiveButton(R.string.referential_force_update_restart) { _, _ -> restartApp() }
            .setNegativeButton(R.string.referential_force_update_later) { _, _ -> dismiss() }
            .create()

    private fun restartApp() {
        val activity = requireActivity()
        // Without a launch intent for this package nothing restarts and the dialog just closes.
        val launchIntent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        activity.startActivity(
            Intent.makeRestartActivityTask(launchIntent.component)
        )
        // Finishes this activity and those below it in its task, so only the restarted task
        // remains.
        activity.finishAffinity()
    }

    companion object {
        private const val ARG_CHANGELOG = "arg_changelog"

        fun newInstance(changelog: String) = ForceReferentialUpdateDialogFragment().apply {
            arguments = bundleOf(ARG_CHANGELOG to changelog)
        }
    }
}
