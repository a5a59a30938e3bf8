/*
 * Converts a remote home banner into the model the banner pager displays, or returns null to drop
 * it when the Android entry of its version limits is not supported. An image URL that cannot be
 * resolved becomes no image. Unparseable or missing colors fall back to the green and white color
 * resources. Missing flags get defaults, and the headline gets a trailing marker when the banner
 * has a redirection.
 */
package fr.galrotec.feature.home.banner.repository

import android.content.Context

import com.google.firebase.storage.FirebaseStorage

import fr.galrotec.domain.homebanner.model.RemoteHomeBanner
import fr.galrotec.feature.home.banner.R
import fr.galrotec.feature.home.banner.ui.HomeBannerItemUiModel
import fr.galrotec.library.core.android.utils.VersionLimitsChecker
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.domain.ColorProvider

import javax.inject.Inject

import timber.log.Timber

internal class RemoteBannerToUiModelConverter @Inject constructor(
    private val context: Context,
    private val colorProvider: ColorProvider,
    private val firebaseStorage: FirebaseStorage,
    private val versionLimitsChecker: VersionLimitsChecker
) : BaseConverter<RemoteHomeBanner, HomeBannerItemUiModel>() {

    override fun doConversion(source: RemoteHomeBanner): HomeBannerItemUiModel? {
        // Banners restricted to unsupported app or OS versions are skipped
        source.versions?.get(PLATFORM_KEY)?.apply {
            // appOlderThan and osNewerOrEqualTo come from the android entry only, so banners with
            // no versions map or no entry for this key are kept.
            if (!versionLimitsChecker.areVersionsSupported(appOlderThan, osNewerOrEqualTo)) {
                return null
            }
        }
        return HomeBannerItemUiModel(
            bannerId = source.bannerId,
            content = buildHeadlineText(source),
            imageReference = source.content?.imageUrl?.let { firebaseStorageReferenceUrl ->
                try {
                    // The URL is trimmed before resolving, and any exception from
                    // getReferenceFromUrl is logged and turned into a null reference, so the
                    // banner still shows without an image.
                    firebaseStorage.getReferenceFromUrl(firebaseStorageReferenceUrl.trim())
                } catch (exception: Exception) {
                    Timber.e("Incorrect content image_url provided for `${source.bannerId}`, got $firebaseStorageReferenceUrl")
                    null
                }
            },
            backgroundColor = source.appearance?.backgroundColor?.let {
                // A value that parseColorOrNull cannot parse yields null and takes the same
                // resource fallback as a missing value.
                colorProvider.parseColorOrNull(it)
            } ?: context.getColor(R.color.ratp_green),
            textColor = source.appearance?.textColor?.let {
                colorProvider.parseColorOrNull(it)
            } ?: context.getColor(R.color.white),
            redirectionType = source.redirection?.type,
            redirectionUrl = source.redirection?.value,
            version = source.version,
            isCloseButtonEnabled = source.isClosable ?: true,
            campaignId = source.campaignId.orEmpty(),
            order = source.order ?: 0
        )
    }

    /**
     * Example: headline "Travaux" with a redirection gives "Travaux >", without one just
     * "Travaux"; a missing headline with a redirection gives " >".
     */
    private fun buildHeadlineText(banner: RemoteHomeBanner): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(banner.content?.headline.orEmpty())
        if (banner.redirection != null) {
            stringBuilder.append(SPACE)
            stringBuilder.append(REDIRECTION_MARKER)
        }
        return stringBuilder.toString()
    }

    companion object {
        private const val SPACE = " "
        private const val REDIRECTION_MARKER = ">"
        private const val PLATFORM_KEY = "android"
    }

}
