/*
 * Shows a migration notice with a welcome image, a title, a description and an apply button. The
 * dialog's fields are filled in onCreate. The view model is scoped to the host activity, so the
 * apply click reaches the shared AppInitializationViewModel, which clears user data and kills the
 * app.
 */
package fr.galrotec.app.android.startup.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.app.android.R
import fr.galrotec.app.android.startup.viewmodel.AppInitializationViewModel

@AndroidEntryPoint
class MigrationInfoDialogFragment : Hilt_MigrationInfoDialogFragment() {

    private val viewModel by activityViewModels<AppInitializationViewModel>()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot dismiss the dialog.
        setCancelable(false)

        customView =
            AppCompatImageView(requireContext()).apply {
                setImageResource(R.drawable.img_card_welcome)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
        title = getString(R.string.migration_dialog_title)
        description = getString(R.string.migration_dialog_description)
        okText = getString(R.string.migration_dialog_btn_apply)

        okClick = { _, _ -> viewModel.clearUserDataAndKillApp() }
    }
}
