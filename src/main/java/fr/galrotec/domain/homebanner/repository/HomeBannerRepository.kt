/*
 * Gives the home banners as a StateFlow, and checks for each banner whether its campaign is active
 * and its redirection valid.
 */
package fr.galrotec.domain.homebanner.repository

import fr.galrotec.domain.homebanner.model.RemoteHomeBanner
import kotlinx.coroutines.flow.StateFlow

@Suppress("SpellCheckingInspection")
interface HomeBannerRepository {
    val homeBannersFlow: StateFlow<List<RemoteHomeBanner>>

    fun isCampaignActive(remoteHomeBanner: RemoteHomeBanner): Boolean

    fun hasValidRedirection(remoteHomeBanner: RemoteHomeBanner): Boolean
}
