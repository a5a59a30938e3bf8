/*
 * Reads the device advertising ID from Play services' AdvertisingIdClient using the application
 * context, and returns null whenever the lookup fails.
 */
package fr.galrotec.library.advertising.data.repository

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.library.advertising.domain.repository.AdvertisingIdRepository
import javax.inject.Inject

/**
 * Implémentation du repository qui action l'interaction avec l'API [AdvertisingIdClient]
 */
class AdvertisingIdRepositoryImpl @Inject constructor(
    @ApplicationContext val context: Context
): AdvertisingIdRepository {

    override fun getAdvertisingId(): String? {
        return try {
            // The call blocks, so it must run off the main thread.
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (e: Exception) {
            // Any exception gives null, so a failure cannot be told apart from a missing ID.
            null
        }
    }
}
