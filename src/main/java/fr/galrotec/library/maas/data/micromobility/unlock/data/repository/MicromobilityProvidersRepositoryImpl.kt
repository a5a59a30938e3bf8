/*
 * Fetches micromobility providers from the offers API, converts them to domain Provider objects
 * and stores the result in the singleton local repository, so later calls return the stored list
 * without a network request. A separate path turns V2 remote providers into a map keyed by id.
 * That path keeps only providers whose color parses and whose icon preload succeeds.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.data.repository

import android.content.Context
import android.graphics.Color
import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.booking.common.models.Provider
import fr.galrotec.domain.booking.common.models.VehicleTypeDomain
import fr.galrotec.domain.booking.micromobility.unlock.repositories.MicromobilityProvidersRepository
import fr.galrotec.library.api.bff.generated.apis.OffersGetMicromobilityProvidersApi
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityProviderV1
import fr.galrotec.library.api.bff.generated.models.RemoteProviderV2
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.glidehelper.preloadAssetForUrl
import javax.inject.Inject

internal class MicromobilityProvidersRepositoryImpl @Inject constructor(
    private val context: Context,
    private val colorProvider: ColorProvider,
    private val offersApi: OffersGetMicromobilityProvidersApi,
    val localRepository: MicromobilityProvidersLocalRepository
) : MicromobilityProvidersRepository {

    /**
     * Returns null when the remote vehicle type name has no VehicleTypeDomain match, so such
     * providers are dropped. An unparseable color falls back to black. Both id and name take
     * providerName.
     */
    private fun RemoteMicromobilityProviderV1.toProvider(): Provider? {
        val vehicleType = VehicleTypeDomain.fromLabel(vehicleType.name) ?: return null
        return Provider(
            color = (colorProvider.parseColorOrNull(color) ?: Color.BLACK),
            logoUrl = assets.logo.svg,
            iconUrl = assets.icon.svg,
            pictoSausageUrl = assets.pictoSausage?.svg,
            id = providerName,
            name = providerName,
            vehicleType = vehicleType,
            vehicleIconUrl = vehicleTypeAssets.icon.svg
        )
    }

    private fun convertAndStoreProviders(
        list: List<RemoteMicromobilityProviderV1>
    ): Result<List<Provider>> {
        val providers = list.mapNotNull { it.toProvider() }
        return if (providers.isEmpty()) {
            // Reached for an empty response and when every entry was dropped; nothing is stored,
            // so the next call hits the network again.
            Result.failure(Exception())
        } else {
            // Storing only non-empty lists keeps the early return in getMicromobilityProviders
            // from serving an empty result.
            localRepository.micromobilityProviders = providers
            Result.success(providers)
        }
    }

    override suspend fun getMicromobilityProviders(): Result<List<Provider>> {
        // Any stored list is returned as-is; nothing in this class clears it.
        localRepository.micromobilityProviders?.let {
            return Result.success(it)
        }

        return when (val result = offersApi.getMicromobilityProvidersV1()) {
            is ApiResult.Failure -> Result.failure(result.exception)

            is ApiResult.Response -> {
                // A successful status with a null body fails the same way as an error status.
                if (result.response.isSuccessful && result.response.body() != null) {
                    convertAndStoreProviders(result.response.body()!!)
                } else {
                    Result.failure(Exception())
                }
            }
        }
    }

    /**
     * Unlike the V1 path, a bad color drops the provider instead of defaulting to black.
     * vehicleType is always KICKSCOOTER, and vehicleIconUrl reuses the provider icon. The icon
     * preload runs only after the color parses. With duplicate ids, associateBy keeps the last
     * one.
     */
    override fun parseProviders(providers: List<RemoteProviderV2>): Map<String, Provider> =
        providers
            .mapNotNull { provider ->
                colorProvider.parseColorOrNull(provider.color)
                    ?.takeIf { preloadVehicleIcon(provider) }
                    ?.let { color ->
                        Provider(
                            color = color,
                            logoUrl = provider.assets.logo.svg,
                            iconUrl = provider.assets.icon.svg,
                            pictoSausageUrl = provider.assets.pictoSausage.svg,
                            id = provider.id,
                            name = provider.name,
                            vehicleType = VehicleTypeDomain.KICKSCOOTER,
                            vehicleIconUrl = provider.assets.icon.svg,
                        )
                    }
            }
            .associateBy(Provider::id)


    /**
     * Yields false when the provider or any asset link down to the SVG is null; otherwise
     * preloadAssetForUrl's result decides.
     */
    @VisibleForTesting
    internal fun preloadVehicleIcon(provider: RemoteProviderV2?): Boolean =
        provider?.assets?.icon?.svg?.let { preloadAssetForUrl(it, context) } ?: false
}
