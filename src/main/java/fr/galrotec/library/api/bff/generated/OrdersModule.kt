/*
 * Provides the eleven order-related API clients, covering payment, micromobility orders, user
 * orders and VTC orders, as singletons in the application component. Every provider follows the
 * same path: Hilt supplies the @BffKotlinRetrofit Retrofit, Retrofit generates a proxy for the
 * interface, and Dagger caches that proxy on first request. No provider depends on another, so
 * they can be requested in any order, and building a proxy makes no network call.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fr.galrotec.library.api.bff.BffKotlinRetrofit
import fr.galrotec.library.api.bff.generated.apis.OrdersConfirmPaymentApi
import fr.galrotec.library.api.bff.generated.apis.OrdersEndMicromobilityOrderApi
import fr.galrotec.library.api.bff.generated.apis.OrdersGetMicromobilityOrderApi
import fr.galrotec.library.api.bff.generated.apis.OrdersGetUserLatestOrderApi
import fr.galrotec.library.api.bff.generated.apis.OrdersGetUserOrdersApi
import fr.galrotec.library.api.bff.generated.apis.OrdersInitPaymentApi
import fr.galrotec.library.api.bff.generated.apis.OrdersInitializeMicromobilityOrderApi
import fr.galrotec.library.api.bff.generated.apis.OrdersSkipParkingPhotoMicromobilityOrderApi

import javax.inject.Singleton

import retrofit2.Retrofit
import fr.galrotec.library.api.bff.generated.apis.OrdersCancelVtcOrderApi
import fr.galrotec.library.api.bff.generated.apis.OrdersGetVtcOrderApi
import fr.galrotec.library.api.bff.generated.apis.OrdersInitializeVtcOrderApi

/**
 * Auto-generated DI module for API group: Orders
 */
@Module
@InstallIn(SingletonComponent::class)
object OrdersModule {

    @Provides
    @Singleton
    fun provideConfirmPaymentApi(@BffKotlinRetrofit retrofit: Retrofit): OrdersConfirmPaymentApi {
        return retrofit.create(OrdersConfirmPaymentApi::class.java)
    }

    @Provides
    @Singleton
    fun provideEndMicromobilityOrderApi(@BffKotlinRetrofit retrofit: Retrofit): OrdersEndMicromobilityOrderApi {
        return retrofit.create(OrdersEndMicromobilityOrderApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetMicromobilityOrderApi(@BffKotlinRetrofit retrofit: Retrofit): OrdersGetMicromobilityOrderApi {
        return retrofit.create(OrdersGetMicromobilityOrderApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetUserLatestOrderApi(@BffKotlinRetrofit retrofit: Retrofit): OrdersGetUserLatestOrderApi {
        return retrofit.create(OrdersGetUserLatestOrderApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetUserOrdersApi(@BffKotlinRetrofit retrofit: Retrofit): OrdersGetUserOrdersApi {
        return retrofit.create(OrdersGetUserOrdersApi::class.java)
    }

    @Provides
    @Singleton
    fun provideInitPaymentApi(@BffKotlinRetrofit retrofit: Retrofit): OrdersInitPaymentApi {
        return retrofit.create(OrdersInitPaymentApi::class.java)
    }

    /**
     * The class passed to create decides what the proxy implements. Because create is generic over
     * that class, the compiler checks that it matches the declared return type.
     */
    @Provides
    @Singleton
    fun provideInitializeMicromobilityOrderApi(@BffKotlinRetrofit retrofit: Retrofit): OrdersInitializeMicromobilityOrderApi {
        return retrofit.create(OrdersInitializeMicromobilityOrderApi::class.java)
    }

    @Provides
    @Singleton
    fun provideSkipParkingPhotoMicromobilityOrderApi(@BffKotlinRetrofit retrofit: Retrofit): OrdersSkipParkingPhotoMicromobilityOrderApi {
        return retrofit.create(OrdersSkipParkingPhotoMicromobilityOrderApi::class.java)
    }

    /**
     * The VTC order providers live in the same singleton component as the micromobility ones, so
     * both order flows reuse one set of client proxies for the life of the app.
     */
    @Provides
    @Singleton
    fun provideCancelVtcOrderApi(@BffKotlinRetrofit retrofit: Retrofit): OrdersCancelVtcOrderApi {
        return retrofit.create(OrdersCancelVtcOrderApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetVtcOrderApi(@BffKotlinRetrofit retrofit: Retrofit): OrdersGetVtcOrderApi {
        return retrofit.create(OrdersGetVtcOrderApi::class.java)
    }

    @Provides
    @Singleton
    fun provideInitializeVtcOrderApi(@BffKotlinRetrofit retrofit: Retrofit): OrdersInitializeVtcOrderApi {
        return retrofit.create(OrdersInitializeVtcOrderApi::class.java)
    }
}
