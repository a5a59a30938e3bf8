/*
 * Exposes address search and geocoding of a position as two suspend calls, each passed straight to
 * a use case taken from the shared Koin container. Both use cases are looked up on first use, not
 * at construction, so building the core resolves neither of them.
 */
package com.elrotor.api

import android.content.Context
import com.elrotor.api.di.KoinApplicationElroTor
import com.elrotor.domain.geocode.usecase.GeocodePositionUseCase
import com.elrotor.domain.navigation.model.LocationDomain
import com.elrotor.domain.search.model.AddressesDomain
import com.elrotor.domain.search.usecase.SearchAddressesUseCase

/**
 * Built over the process's one Koin application, shared with the other cores; callers should
 * share one core through getInstance.
 */
class RssNavigationAddressCore(
    context: Context,
) {
    private val koin = KoinApplicationElroTor.getInstance(context)

    private val searchUseCaseLazy = lazy { koin.application.get<SearchAddressesUseCase>() }
    private val getSearchUseCase: SearchAddressesUseCase
        get() = searchUseCaseLazy.value

    private val geocodeUseCaseLazy = lazy { koin.application.get<GeocodePositionUseCase>() }
    private val getGeocodeUseCase: GeocodePositionUseCase
        get() = geocodeUseCaseLazy.value

    companion object {
        @Volatile
        private var instance: RssNavigationAddressCore? = null

        /**
         * Double-checked locking: the unlocked read returns an existing core at once, and the
         * second read inside the lock stops two threads that both saw null from each building a
         * core. Only the first caller's context is ever used.
         */
        fun getInstance(context: Context): RssNavigationAddressCore {
            return instance ?: synchronized(this) {
                instance ?: RssNavigationAddressCore(context).also { instance = it }
            }
        }
    }

    suspend fun search(query: String): Result<AddressesDomain?> = getSearchUseCase.invoke(query)

    suspend fun geocode(
        input: LocationDomain
    ): Result<AddressesDomain?> = getGeocodeUseCase.invoke(input)
}
