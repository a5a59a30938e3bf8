/*
 * Builds the FAQ address from the remote configuration value by appending a locale query parameter
 * set to the current language code.
 */
package fr.galrotec.feature.maas.common.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.maas.data.common.repository.MaasRemoteConfigRepository
import javax.inject.Inject

@HiltViewModel
class MaasFaqViewModel @Inject constructor(
    private val maasRemoteConfigRepository: MaasRemoteConfigRepository
) : ViewModel() {
    /**
     * Recomputed on every read, so a changed remote value or locale shows up on the next access.
     */
    val faqUrl: String
        get() = Uri.parse(maasRemoteConfigRepository.faqUrl)
            .buildUpon()
            .appendQueryParameter("locale", Locales.current.language)
            .toString()
}
