/*
 * Non-cancelable dialog that tells the user the app is blocked. Its text comes from the
 * remote-config BlockedAppData, and its download button opens the configured store URL. The data
 * is read once in onCreate and captured by the button handler.
 */
package fr.galrotec.app.android.startup.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.app.android.R
import fr.galrotec.app.android.startup.model.BlockedAppData
import fr.galrotec.app.android.startup.repository.StartupRemoteConfigRepository
import fr.galrotec.library.core.android.ui.Abstract3ButtonsDialogFragment
import javax.inject.Inject

@AndroidEntryPoint
class BlockedAppDialogFragment : Hilt_BlockedAppDialogFragment() {

    @Inject lateinit var startupRemoteConfigRepository: StartupRemoteConfigRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no remote data, setup stops here: none of the fields below are set, and the dialog
        // remains cancelable.
        val blockedAppData = startupRemoteConfigRepository.getBlockedAppData() ?: return
        // The back button and touches outside the dialog can no longer dismiss it.
        this.isCancelable = false

        customView = ImageView(requireContext()).apply {
            setImageResource(R.drawable.img_card_welcome)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        title = blockedAppData.title
        description = blockedAppData.content
        okText = getString(R.string.blocked_app_update_dialog_btn_download)
        okClick = { dialog, view -> onDownloadClick(blockedAppData, dialog, view) }
    }

    private fun onDownloadClick(blockedAppData: BlockedAppData, dialog: Abstract3ButtonsDialogFragment, view: View) {
        val storeUrl = blockedAppData.storeUrl
        // A null or blank URL makes the button do nothing; otherwise the trimmed URL is opened
        // with ACTION_VIEW. The dialog is not dismissed here.
        if (!storeUrl.isNullOrBlank()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl.trim()))
            startActivity(intent)
        }
    }
}
