package com.calvevel.legacy

import com.calvevel.legacy.requestparams.HotelRoomsRequestParams
import com.calvevel.services.data.fetchhotelrooms.factory.FetchHotelRoomsFactory
import com.calvevel.services.domain.fetchHotelRooms.repository.FetchHotelRoomsRepository
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.NetworkUtils
import com.calvevel.webservices.resource.model.dao.CalvevelHotelRooms
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * Download hotel rooms
 */
@Deprecated(message = "Use FetchHotelRoomsRepository fetch in a coroutine instead")
object GetHotelRoomsDownloadManager : DownloadManager() {
    private val hotelRoomsHttpClient: OkHttpClient =
        NetworkProvider.provideOkHttpClient(
            NetworkUtils.getIdClient(),
            NetworkUtils.getApplicationId()
        )

    /**
     * The repository is created on first request and reuses the eagerly built client.
     */
    private val hotelRoomsRepositoryLazy by lazy { createHotelRoomsRepository() }

    private fun createHotelRoomsRepository(): FetchHotelRoomsRepository =
        FetchHotelRoomsFactory.make(hotelRoomsHttpClient)

    private val hotelRoomsRepository: FetchHotelRoomsRepository
        get() = hotelRoomsRepositoryLazy

    /**
     * Download hotel rooms
     *
     * @param params     It contains informations to build the request
     * @param callback   RequestListener<CalvevelHotelRooms>
     * @return identifier of the request. You can use this to cancel the download (usually in a *onDestroy()*
     * method)
     */
    fun getHotelRooms(params: HotelRoomsRequestParams, callback: RequestListener<CalvevelHotelRooms>): String {
        // The key joins parameters and listener. For example, cacheKey 42 with listener "L@1a"
        // gives "42 L@1a". One listener can hold several requests with different parameters, and
        // repeating both overwrites the earlier entry in jobs.
        val key = params.cacheKey.toString() + " " + callback.toString()
        cancelRequest(key)
        jobs[key] = coroutineScope.launch(Dispatchers.Main) {
            // runCatching also catches CancellationException, so cancellation is delivered through
            // onRequestFailure.
            runCatching {
                withContext(Dispatchers.IO) {
                    val hotelRoomsDao = hotelRoomsRepository.fetch(
                        params.poiId,
                        params.arrival,
                        params.departure,
                        params.capacity
                    )
                    // Wrapping with params.appId happens on IO, so the callback only ever receives
                    // a finished CalvevelHotelRooms.
                    CalvevelHotelRooms(hotelRoomsDao, params.appId)
                }
            }.onSuccess {
                callback.onRequestSuccess(it)
                cancelRequest(key)
            }.onFailure {
                callback.onRequestFailure(it)
                if (jobs[key] === coroutineContext[Job]) cancelRequest(key)
            }
        }
        return key
    }
}
