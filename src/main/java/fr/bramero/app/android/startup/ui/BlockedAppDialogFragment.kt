/*
 * Non-cancelable dialog shown when the app is blocked. It reads the title, text and store URL from
 * remote configuration through StartupRemoteConfigRepository. The OK button opens that URL with
 * ACTION_VIEW.
 */
package fr.bramero.app.android.startup.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.app.android.R
import fr.bramero.app.android.startup.repository.StartupRemoteConfigRepository
import javax.inject.Inject

@AndroidEntryPoint
class BlockedAppDialogFragment: Hilt_BlockedAppDialogFragment() {

    @Inject
    lateinit var startupRemoteConfigRepository: StartupRemoteConfigRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A blank parameter or invalid JSON yields null, and the early return then leaves the
        // dialog without title, text or click handler.
        val blockedAppData = startupRemoteConfigRepository.getBlockedAppData() ?: return

        setCancelable(false)

        setCustomView(ImageView(requireContext()).apply {
            setImageResource(R.drawable.img_card_welcome)
            scaleType = ImageView.ScaleType.FIT_CENTER
        })
        setTitle(blockedAppData.title)
        setDescription(blockedAppData.content)

        setOkText(getString(R.string.blocked_app_update_dialog_btn_download))
        setOkClick { _, _ ->
            blockedAppData.storeUrl?.takeIf(String::isNotBlank)?.trim()?.let {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
        }
    }

}
