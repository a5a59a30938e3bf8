/*
 * Keeps a live list of home banners from Firestore. At construction it listens to a collection
 * named from a prefix plus Locales.current.language, filtered to Android targets and ordered by
 * the order field. Each snapshot is deserialized document by document. Only banners that are
 * enabled, have an acceptable redirection and an active campaign are kept, and that list replaces
 * the StateFlow value. Listener errors are logged and leave the previous list untouched.
 */
package fr.galrotec.data.homebanner.repository

import android.app.Application
import android.net.Uri

import androidx.annotation.VisibleForTesting

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot

import fr.galrotec.domain.homebanner.model.HomeBannerRedirection
import fr.galrotec.domain.homebanner.model.RemoteHomeBanner
import fr.galrotec.domain.homebanner.repository.HomeBannerRepository
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.navigation.deepLinkAuthority
import fr.galrotec.library.navigation.deepLinkScheme

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import timber.log.Timber

// One instance for the app, so its Firestore listener, never removed, is registered only once.
@Singleton
class HomeBannerRepositoryImpl @Inject constructor(
    firestore: FirebaseFirestore,
    private val application: Application,
    private val timeRepository: TimeRepository,
) : HomeBannerRepository {
    private val _homeBannersFlow: MutableStateFlow<List<RemoteHomeBanner>> =
        MutableStateFlow(emptyList())

    init {
        // The collection name is built once in init, so the collection this instance listens to is
        // fixed for its lifetime.
        firestore.collection("$COLLECTION_PREFIX${Locales.current.language}")
            .whereArrayContains(TARGET_OS_FIELD, TARGET_OS_ANDROID)
            .orderBy(ORDER_FIELD)
            .addSnapshotListener { snapshot, e ->
                if (e != null) {
                    Timber.d(e, "Banners collecting error from firestore.")
                } else {
                    val banners = snapshot?.parseBanners()
                    // A null result leaves the previous list in place.
                    if (banners != null) {
                        _homeBannersFlow.value = banners
                    }
                }
            }
    }

    private fun DocumentSnapshot.parseBanner() =
        try {
            this.toObject(RemoteHomeBanner::class.java)?.apply {
                // The Firestore document id is copied into bannerId after deserialization.
                bannerId = id
            }
        } catch (e: Exception) {
            // Returning null here drops just this document instead of failing the whole snapshot.
            Timber.e(e, "Deserialize homeBanner failed : ${this.id}")
            null
        }

    private fun QuerySnapshot.parseBanners(): List<RemoteHomeBanner> {
        // The sequence applies the steps lazily, one document at a time: parse, then the enabled
        // check, then redirection, then campaign.
        return asSequence()
            .filterNotNull()
            .mapNotNull {
                it.parseBanner()
            }
            .filter {
                // Compared with true, so a banner whose enabled value is null is treated as
                // disabled.
                it.enabled == true
            }
            .filter {
                hasValidRedirection(it)
            }
            .filter {
                isCampaignActive(it)
            }
            .toList()
    }

    override val homeBannersFlow: StateFlow<List<RemoteHomeBanner>>
        get() = _homeBannersFlow

    @VisibleForTesting
    override fun hasValidRedirection(banner: RemoteHomeBanner): Boolean {
        // A banner with no redirection is rejected. Redirection types other than DEEP_LINK are
        // accepted without looking at their value.
        return banner.redirection?.let { redirection ->
            when (redirection.type) {
                HomeBannerRedirection.DEEP_LINK -> {
                    // A deep link must be non-blank and parse to a Uri whose scheme and authority
                    // both equal the app's own. A link with any other scheme or host yields null,
                    // so the check returns false.
                    redirection.value?.takeIf { it.isNotBlank() }
                        ?.let {
                            Uri.parse(it)
                        }
                        ?.takeIf {
                            it.scheme == application.deepLinkScheme()
                                && it.authority == application.deepLinkAuthority()
                        } != null
                }

                else -> true
            }
        } ?: false
    }

    @VisibleForTesting
    override fun isCampaignActive(banner: RemoteHomeBanner): Boolean {
        // The campaign is checked against the current time from timeRepository. Both bounds are
        // strict, so a start equal to now is not active yet. A missing start date, end date or
        // campaign makes the banner inactive.
        val first = timeRepository.now().time
        return banner.campaign?.let {
            it.startDate?.before(first) == true
                && it.endDate?.after(first) == true
        } ?: false
    }

    companion object Companion {
        private const val COLLECTION_PREFIX = "advertisement_home_"
        private const val ORDER_FIELD = "order"
        private const val TARGET_OS_FIELD = "target_os_type"
        private const val TARGET_OS_ANDROID = "ANDROID"
    }
}
