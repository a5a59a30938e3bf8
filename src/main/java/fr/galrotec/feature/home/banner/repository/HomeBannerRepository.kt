/*
 * Keeps a live list of home banners for the current language, fed by a Firestore query on banners
 * that target Android, sorted by their order field. Each snapshot is deserialized document by
 * document. Banners are kept only if enabled, with a usable redirection, and inside their campaign
 * window. The result replaces the StateFlow value. Failed snapshots leave the list unchanged.
 */
package fr.galrotec.feature.home.banner.repository

import android.app.Application
import android.net.Uri

import androidx.annotation.VisibleForTesting

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot

import fr.galrotec.feature.home.banner.model.HomeBannerRedirection
import fr.galrotec.feature.home.banner.model.RemoteHomeBanner
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.core.utils.AppMapper
import fr.galrotec.library.navigation.deepLinkAuthority
import fr.galrotec.library.navigation.deepLinkScheme

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import timber.log.Timber

// One instance for the app, so its Firestore listener, never removed, is registered only once.
@Singleton
class HomeBannerRepository @Inject constructor(
    firestore: FirebaseFirestore,
    private val appMapper: AppMapper,
    private val application: Application,
    private val timeRepository: TimeRepository,
    ) {

    private val banners = MutableStateFlow(emptyList<RemoteHomeBanner>())
    val homeBannersFlow: StateFlow<List<RemoteHomeBanner>> = banners

    init {
        // The collection name is the prefix plus the language read once at construction, so a
        // later locale change does not switch collections.
        firestore.collection(collectionPrefix + Locales.current.language)
            .whereArrayContains(targetOsField, androidOsType)
            .orderBy(orderField)
            .addSnapshotListener { snapshot, e -> handleSnapshot(snapshot, e) }
    }

    private fun handleSnapshot(snapshot: QuerySnapshot?, e: FirebaseFirestoreException?) {
        if (e != null) {
            Timber.d(e, "Banners collecting error from firestore.")
            return
        }
        val freshBanners = snapshot?.toBanners()
        // Errors keep the previous list; an empty result clears it.
        if (freshBanners != null) {
            banners.value = freshBanners
        }
    }

    /**
     * A document whose data cannot be mapped is logged and skipped, not allowed to fail the whole
     * snapshot. The document id is copied into bannerId after mapping.
     */
    private fun DocumentSnapshot.deserializeBanner(): RemoteHomeBanner? {
        return try {
            @Suppress("UNCHECKED_CAST") appMapper.convertValue(data as Map<String, Any>?, RemoteHomeBanner::class.java).apply {
                bannerId = this@deserializeBanner.id
            }
        } catch (e: Exception) {
            Timber.e(e, "Deserialize homeBanner failed : $id")
            null
        }
    }

    /**
     * Keeps the query's order. The campaign check uses the time of each snapshot, so a campaign
     * that ends stays listed until the next snapshot arrives.
     */
    private fun QuerySnapshot.toBanners(): List<RemoteHomeBanner> {
        return asSequence()
            .filterNotNull()
            .mapNotNull { it.deserializeBanner() }
            .filter { it.enabled == true }
            .filter { hasValidRedirection(it) }
            .filter { isCampaignActive(it) }
            .toList()
    }

    @VisibleForTesting
    fun hasValidRedirection(banner: RemoteHomeBanner): Boolean {

        // Only deep links are checked. Any other type, or no redirection at all, passes.
        if (banner.redirection?.type == HomeBannerRedirection.DEEP_LINK) {
            val value = banner.redirection?.value
            if (value.isNullOrBlank()) return false
            val uri = Uri.parse(value)
            // A deep link counts only if its scheme and authority both match this app's own
            // deep-link values; a blank value is rejected first.
            return uri.scheme == application.deepLinkScheme() && uri.authority == application.deepLinkAuthority()
        }
        return true
    }

    @VisibleForTesting
    fun isCampaignActive(banner: RemoteHomeBanner): Boolean {
        val currentDate = timeRepository.now()
        // Both bounds are exclusive. A banner with no campaign date, or with either bound missing,
        // is never active.
        return banner.campaignDate?.startDate?.before(currentDate) == true && banner.campaignDate?.endDate?.after(currentDate) == true
    }

    companion object {
        private const val collectionPrefix = "advertisement_home_"
        private const val orderField = "order"
        private const val targetOsField = "target_os_type"
        private const val androidOsType = "ANDROID"
    }
}
