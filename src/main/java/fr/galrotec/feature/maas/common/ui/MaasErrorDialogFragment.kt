/*
 * Shows a non-cancelable error dialog built on Abstract3ButtonsDialogFragment, with a magnifier
 * image, a title, a message and a close button, all set in onCreate. newInstance stores in the
 * arguments whether a help button should also appear, and onCreate reads that flag back. The help
 * button opens the FAQ address held by MaasFaqViewModel in a custom tab. Callers attach the close
 * behaviour afterwards through setOnCloseClickListener.
 */
package fr.galrotec.feature.maas.common.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.common.viewmodel.MaasFaqViewModel
import fr.galrotec.library.core.android.ui.Abstract3ButtonsDialogFragment
import fr.galrotec.library.core.utils.loadCustomTab

@AndroidEntryPoint
class MaasErrorDialogFragment : Hilt_MaasErrorDialogFragment() {

    private val viewModel: MaasFaqViewModel by viewModels()

    companion object {

        private const val SHOW_CANCEL_ACTION_KEY = "KEY_SHOW_CANCEL_ACTION"

        fun newInstance(showHelpAction: Boolean): MaasErrorDialogFragment {
            return MaasErrorDialogFragment().apply {
                // The flag is kept in the arguments bundle rather than a field, so it is still
                // there when the fragment is recreated and onCreate runs again.
                arguments = bundleOf(SHOW_CANCEL_ACTION_KEY to showHelpAction)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        customView = (
            ImageView(context).apply {
                setImageResource(R.drawable.img_magnifier)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
        )
        title = getString(R.string.maas_dialog_error_title)
        description = getString(R.string.maas_dialog_error_message)
        okText = getString(R.string.maas_dialog_error_btn_close)
        // Back presses and taps outside the dialog do not dismiss it.
        setCancelable(false)

        arguments?.let {
            // getBoolean returns false when the key is absent, so the help action is added only
            // when newInstance was called with true.
            if (it.getBoolean(SHOW_CANCEL_ACTION_KEY)) {
                cancelText = getString(R.string.maas_btn_help_label)
                // The help action opens the FAQ page
                cancelClick = { _, _ -> loadCustomTab(viewModel.faqUrl) }
            }
        }
    }

    fun setOnCloseClickListener(listener: (Abstract3ButtonsDialogFragment, View) -> Unit) {
        // Stores the handler for the close (ok) button, replacing any handler set before.
        okClick = listener
    }
}
