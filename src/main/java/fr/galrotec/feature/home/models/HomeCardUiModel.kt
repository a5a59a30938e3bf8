/*
 * Models each card the home screen can show as one sealed hierarchy, so a `when` over
 * HomeCardUiModel must cover both ad cards and every communication card. Ad cards only pair an id
 * with an already loaded ad, while communication cards share campaign fields and differ only in
 * their content fields.
 */
package fr.galrotec.feature.home.models

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import com.google.firebase.storage.StorageReference
import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel

@Stable
sealed interface HomeCardUiModel {
    val id: String

    @Immutable
    data class AdBannerCardUiModel constructor(
        override val id: String,
        val adaptiveBannerUiModel: AdLoadedUiModel.AdaptiveBanner
    ) : HomeCardUiModel

    @Immutable
    data class AdNativeCardUiModel constructor(
        override val id: String,
        val adNativeUiModel: AdLoadedUiModel.Native
    ) : HomeCardUiModel

    @Immutable
    sealed interface CommunicationCardUiModel : HomeCardUiModel {
        val version: Long
        val campaignId: String
        val order: Int
        val action: HomeCardActionUiModel?
    }

    @Immutable
    data class SimpleCardUiModel constructor(
        override val id: String,
        override val version: Long = 0L,
        override val campaignId: String,
        override val order: Int,
        override val action: HomeCardActionUiModel? = null,
        val headline: String? = null,
        val body: CharSequence? = null,
        val imageReference: StorageReference? = null,
        val overflowActions: List<HomeCardActionUiModel>? = null,
    ) : CommunicationCardUiModel

    @Immutable
    data class InfoCardUiModel constructor(
        override val id: String,
        override val version: Long = 0L,
        override val campaignId: String,
        override val order: Int,
        override val action: HomeCardActionUiModel? = null,
        val headline: String? = null,
        val title: String? = null,
        val body: String? = null,
    ) : CommunicationCardUiModel
}
