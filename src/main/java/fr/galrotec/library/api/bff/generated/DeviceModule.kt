/*
 * Provides the device registration and unregistration services as singleton Retrofit proxies. Both
 * are built from the BffForAccountRetrofit-qualified Retrofit, so they share that instance's
 * configuration.
 */
package fr.galrotec.library.api.bff.generated

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fr.galrotec.library.api.bff.BffForAccountRetrofit
import fr.galrotec.library.api.bff.generated.apis.DeviceRegisterDeviceApi
import fr.galrotec.library.api.bff.generated.apis.DeviceUnregisterDeviceApi
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
public object DeviceModule {
    @Provides
    @Singleton
    public fun provideRegisterDeviceApi(@BffForAccountRetrofit retrofit: Retrofit):
            DeviceRegisterDeviceApi = retrofit.create(DeviceRegisterDeviceApi::class.java)

    /**
     * Register and unregister are separate interfaces, so each gets its own proxy, though both
     * come from the same Retrofit instance.
     */
    @Provides
    @Singleton
    public fun provideUnregisterDeviceApi(@BffForAccountRetrofit retrofit: Retrofit):
            DeviceUnregisterDeviceApi = retrofit.create(DeviceUnregisterDeviceApi::class.java)
}
