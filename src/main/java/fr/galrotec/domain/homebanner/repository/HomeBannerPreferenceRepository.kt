/*
 * Contract for reading and writing a banner's enabled flag per user, plus a StateFlow listing
 * HomeBannerPreferenceIdentifier entries.
 */
package fr.galrotec.domain.homebanner.repository

import fr.galrotec.domain.homebanner.model.HomeBannerPreferenceIdentifier
import kotlinx.coroutines.flow.StateFlow

interface HomeBannerPreferenceRepository {

    /**
     * Reads accept a null userId, but setBannerEnabled requires one; defaultValue is true unless
     * the caller passes another.
     */
    fun isBannerEnabled(bannerId: String, userId: Long?, defaultValue: Boolean = true): Boolean

    fun setBannerEnabled(bannerId: String, userId: Long, enabled: Boolean)

    val bannersDisabledByUserFlow: StateFlow<List<HomeBannerPreferenceIdentifier>>
}
